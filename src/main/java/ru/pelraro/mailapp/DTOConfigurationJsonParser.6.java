package ru.pelraro.mailapp;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a DTOConfiguration.Config from a JSON object. Every key is optional, and a key that is
 * absent leaves the matching field at whatever ConfigImpl starts with. Scalar values of the wrong
 * type are reported and skipped. A bad nested section or list fails the whole parse.
 */
public class DTOConfigurationJsonParser {
    /**
     * Receives one error event for every scalar or enum key that is rejected. It must be set
     * before parsing any input that can contain a wrong-typed or unknown value, because the catch
     * blocks call it without a null check.
     */
    private AnalyticsSender analyticsSender;

    /**
     * Reads each known key in a fixed order and ignores unknown keys. Two failure modes exist. A
     * scalar key (boolean, int, long, string or enum string) with a bad type or value is reported,
     * the field keeps its default, and parsing continues. A JSONException or
     * RequiredFieldException thrown while reading a nested object or array is not caught here, so
     * it ends the call and nothing is returned. For example, "clicker": 5 throws from
     * getJSONObject and discards every field already set.
     */
    private DTOConfiguration.Config parseConfig(JSONObject o) throws JSONException, RequiredFieldException {
        // A fresh object is filled on every call, so results never carry over between calls.
        // Fields whose keys are missing or rejected keep this object's initial values.
        DTOConfigurationImpl.ConfigImpl obj = new DTOConfigurationImpl.ConfigImpl();

        // has() is true for a key whose value is JSON null. A null then fails getBoolean and is
        // reported as bad_type instead of being treated as absent.
        if ( o.has("privacy_policy_permission_plate_enabled") ) {
            try {
                // getBoolean accepts a JSON boolean and also the strings "true" and "false" in any
                // letter case. Other values, such as 1 or "yes", throw and land in the catch.
                obj.setPrivacyPolicyPermissionPlateEnabled(o.getBoolean("privacy_policy_permission_plate_enabled"));
            } catch (JSONException e) {
                // Reporting a scalar type error does not stop the parse. The field keeps its
                // default and the remaining keys are still read.
                analyticsSender.sendParsingConfigError("privacy_policy_permission_plate_enabled", "bad_type", "default_substituted");
            }
        }
        // Unlike the scalar keys, list and object keys have no try/catch. A non-array value here,
        // or a failure inside the element parser, propagates out of parseConfig.
        if ( o.has("account_settings") ) {
            obj.setAccountSettings(parseAccountSettingsList(o.getJSONArray("account_settings")));
        }
        if ( o.has("login_suggested_domains") ) {
            // The value from "login_suggested_domains" is stored through setKeys. The setter name
            // does not match the key, so search by the key when tracing this value.
            obj.setKeys(parseLoginSuggestedDomains(o.getJSONArray("login_suggested_domains")));
        }
        // The key "ok_http_ping_interval" is stored through setTimestamp.
        if ( o.has("ok_http_ping_interval") ) {
            try {
                // getLong accepts integral numbers and numeric strings. A fractional number is
                // truncated, so 2.9 becomes 2.
                obj.setTimestamp(o.getLong("ok_http_ping_interval"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("ok_http_ping_interval", "bad_type", "default_substituted");
            }
        }
        // The key "request_duration_analytics_enabled" is stored through setEnabled.
        if ( o.has("request_duration_analytics_enabled") ) {
            try {
                obj.setEnabled(o.getBoolean("request_duration_analytics_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("request_duration_analytics_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("crashlytics_enabled") ) {
            try {
                obj.setCrashlyticsEnabled(o.getBoolean("crashlytics_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("crashlytics_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("batch_prefetch_enabled") ) {
            try {
                obj.setBatchPrefetchEnabled(o.getBoolean("batch_prefetch_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("batch_prefetch_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("enable_system_useragent_update") ) {
            try {
                obj.setEnableSystemUseragentUpdate(o.getBoolean("enable_system_useragent_update"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enable_system_useragent_update", "bad_type", "default_substituted");
            }
        }
        if ( o.has("move_push_processing_enabled") ) {
            try {
                obj.setMovePushProcessingEnabled(o.getBoolean("move_push_processing_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("move_push_processing_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("clicker") ) {
            // Nested sections are delegated to their own parse methods. Any exception those
            // methods throw, including RequiredFieldException for a missing mandatory inner field,
            // aborts this whole config.
            obj.setClicker(parseClickerConfig(o.getJSONObject("clicker")));
        }
        if ( o.has("dark_theme") ) {
            obj.setDarkTheme(parseDarkTheme(o.getJSONObject("dark_theme")));
        }
        if ( o.has("order_status") ) {
            obj.setOrderStatus(parseOrderStatus(o.getJSONObject("order_status")));
        }
        if ( o.has("message_style_notification") ) {
            try {
                obj.setMessageStyleNotification(o.getBoolean("message_style_notification"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("message_style_notification", "bad_type", "default_substituted");
            }
        }
        if ( o.has("restore_auth_flow") ) {
            obj.setRestoreAuthFlow(parseRestoreAuthFlowConfig(o.getJSONObject("restore_auth_flow")));
        }
        if ( o.has("router_notification_enabled") ) {
            try {
                obj.setRouterNotificationEnabled(o.getBoolean("router_notification_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("router_notification_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("beta_channel_enabled") ) {
            try {
                obj.setBetaChannelEnabled(o.getBoolean("beta_channel_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("beta_channel_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("pay_from_letter_plates") ) {
            // "pay_from_letter_plates" and "pay_from_letter_plates_in_thread" are separate keys
            // with separate element parsers. One can be present without the other.
            obj.setPayFromLetterPlates(parsePayFromLetterPlates(o.getJSONArray("pay_from_letter_plates")));
        }
        if ( o.has("pay_from_letter_plates_in_thread") ) {
            obj.setPayFromLetterPlatesInThread(parseLetterPlateTypes(o.getJSONArray("pay_from_letter_plates_in_thread")));
        }
        // Enum-like string keys are checked against a fixed set of allowed values. An allowed
        // value is stored, an unknown value is reported, and a non-string value is reported under
        // a different reason.
        if ( o.has("gibdd_plate_skin") ) {
            try {
                // This set contains only lowercase entries, because the incoming value is
                // lowercased before the lookup. Any entry added here must also be lowercase, or it
                // can never match.
                Set<String> enumItems = new HashSet<String>(Arrays.asList("compact", "extended"));
                String result = o.getString("gibdd_plate_skin");
                // Locale.ENGLISH keeps lowercasing independent of the device locale. Under some
                // locales, such as Turkish, "I" lowercases to a dotless i and would miss the set.
                if ( enumItems.contains(result.toLowerCase(Locale.ENGLISH)) ) {
                    // The original string is stored, not the lowercased one. For example,
                    // "Compact" passes the check and is stored as "Compact", so readers of this
                    // field must compare without regard to case.
                    obj.setGibddPlateSkin(result);
                } else {
                    // An unknown value is reported as bad_value / configuration_not_accepted,
                    // while a wrong type is reported as bad_type / default_substituted. In both
                    // cases the field keeps its default and parsing continues.
                    analyticsSender.sendParsingConfigError("gibdd_plate_skin", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("gibdd_plate_skin", "bad_type", "default_substituted");
            }
        }
        // The key "gibdd_plate_check_fines_url" is stored through setText.
        if ( o.has("gibdd_plate_check_fines_url") ) {
            try {
                obj.setText(o.getString("gibdd_plate_check_fines_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("gibdd_plate_check_fines_url", "bad_type", "default_substituted");
            }
        }
        // getInt accepts integral numbers and numeric strings. A fractional number is truncated,
        // so 3.7 becomes 3. No range check is made here, so zero and negative values are stored as
        // given.
        if ( o.has("moneta_plate_max_lines") ) {
            try {
                obj.setMonetaPlateMaxLines(o.getInt("moneta_plate_max_lines"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("moneta_plate_max_lines", "bad_type", "default_substituted");
            }
        }
        if ( o.has("redesign_payment_plates") ) {
            obj.setRedesignPaymentPlates(parseRedesignPaymentPlates(o.getJSONObject("redesign_payment_plates")));
        }
        if ( o.has("mails_list_payment_plates") ) {
            obj.setMailsListPaymentPlates(parseMailsListPaymentPlates(o.getJSONObject("mails_list_payment_plates")));
        }
        // The key name and the setter name are used as they stand here.
        if ( o.has("jsonname") ) {
            try {
                obj.setJsonname(o.getString("jsonname"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("jsonname", "bad_type", "default_substituted");
            }
        }
        // The object under "trusted_urls" is stored through setHeaders.
        if ( o.has("trusted_urls") ) {
            obj.setHeaders(parseTrustedUrls(o.getJSONObject("trusted_urls")));
        }
        if ( o.has("internal_api_urls_handlers") ) {
            obj.setInternalApiUrlsHandlers(parseInternalApiUrlsHandlers(o.getJSONObject("internal_api_urls_handlers")));
        }
        if ( o.has("push_category_map") ) {
            obj.setPushCategoryMaps(parsePushCategoryMapList(o.getJSONArray("push_category_map")));
        }
        if ( o.has("push_types") ) {
            obj.setPushTypes(parsePushTypesList(o.getJSONArray("push_types")));
        }
        if ( o.has("notification_smart_replies") ) {
            obj.setNotificationSmartReplies(parseNotificationSmartReplies(o.getJSONObject("notification_smart_replies")));
        }
        if ( o.has("tech_stats") ) {
            obj.setTechStats(parseTechStats(o.getJSONObject("tech_stats")));
        }
        if ( o.has("qr_auth") ) {
            obj.setQrAuth(parseQrAuth(o.getJSONObject("qr_auth")));
        }
        if ( o.has("social_login") ) {
            obj.setSocialLogin(parseSocialLogin(o.getJSONObject("social_login")));
        }
        if ( o.has("esia_config") ) {
            obj.setEsiaConfig(parseEsiaConfig(o.getJSONObject("esia_config")));
        }
        if ( o.has("phishing_config") ) {
            obj.setPhishingConfig(parsePhishingConfig(o.getJSONObject("phishing_config")));
        }
        if ( o.has("trusted_mail_config") ) {
            obj.setTrustedMailConfig(parseTrustedMailConfig(o.getJSONObject("trusted_mail_config")));
        }
        if ( o.has("category_feedback_config") ) {
            obj.setCategoryFeedbackConfig(parseCategoryFeedbackConfig(o.getJSONObject("category_feedback_config")));
        }
        if ( o.has("push_promo_config") ) {
            obj.setPushPromoConfig(parsePushPromoConfig(o.getJSONObject("push_promo_config")));
        }
        if ( o.has("auth_flow") ) {
            obj.setAuthFlow(parseAuthFlow(o.getJSONObject("auth_flow")));
        }
        if ( o.has("reg_flow") ) {
            obj.setRegFlow(parseRegFlow(o.getJSONObject("reg_flow")));
        }
        if ( o.has("omicron_promo_plates") ) {
            obj.setOmicronPromoPlates(parseOmicronPromoPlates(o.getJSONObject("omicron_promo_plates")));
        }
        if ( o.has("promo") ) {
            obj.setPromo(parsePromo(o.getJSONObject("promo")));
        }
        if ( o.has("resources") ) {
            obj.setResources(parseResources(o.getJSONObject("resources")));
        }
        if ( o.has("dynamic_strings") ) {
            obj.setDynamicStrings(parseDynamicStringsList(o.getJSONArray("dynamic_strings")));
        }
        if ( o.has("stickers") ) {
            obj.setStickers(parseStickerPacks(o.getJSONArray("stickers")));
        }
        if ( o.has("use_common_mail_list") ) {
            try {
                obj.setUseCommonMailList(o.getBoolean("use_common_mail_list"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_common_mail_list", "bad_type", "default_substituted");
            }
        }
        if ( o.has("use_reference_table") ) {
            try {
                obj.setUseReferenceTable(o.getBoolean("use_reference_table"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_reference_table", "bad_type", "default_substituted");
            }
        }
        if ( o.has("is_using_js_calculated_height") ) {
            try {
                obj.setIsUsingJsCalculatedHeight(o.getBoolean("is_using_js_calculated_height"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("is_using_js_calculated_height", "bad_type", "default_substituted");
            }
        }
        // The key "restore_access_url" is stored through setTitle.
        if ( o.has("restore_access_url") ) {
            try {
                obj.setTitle(o.getString("restore_access_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("restore_access_url", "bad_type", "default_substituted");
            }
        }
        if ( o.has("cleanmaster_url") ) {
            try {
                obj.setCleanmasterUrl(o.getString("cleanmaster_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("cleanmaster_url", "bad_type", "default_substituted");
            }
        }
        if ( o.has("covid_url") ) {
            try {
                obj.setCovidUrl(o.getString("covid_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("covid_url", "bad_type", "default_substituted");
            }
        }
        if ( o.has("theme_picker_url") ) {
            try {
                obj.setThemePickerUrl(o.getString("theme_picker_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("theme_picker_url", "bad_type", "default_substituted");
            }
        }
        if ( o.has("online_bonus_url") ) {
            try {
                obj.setOnlineBonusUrl(o.getString("online_bonus_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("online_bonus_url", "bad_type", "default_substituted");
            }
        }
        if ( o.has("payment_center") ) {
            obj.setPaymentCenterSettings(parsePaymentCenterSettings(o.getJSONObject("payment_center")));
        }
        if ( o.has("eula_url") ) {
            try {
                obj.setEulaUrl(o.getString("eula_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("eula_url", "bad_type", "default_substituted");
            }
        }
        if ( o.has("use_new_eula_strings") ) {
            try {
                obj.setUseNewEulaStrings(o.getBoolean("use_new_eula_strings"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_new_eula_strings", "bad_type", "default_substituted");
            }
        }
        if ( o.has("allow_registrations_without_phone") ) {
            try {
                obj.setAllowRegistrationsWithoutPhone(o.getBoolean("allow_registrations_without_phone"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("allow_registrations_without_phone", "bad_type", "default_substituted");
            }
        }
        if ( o.has("authentication_social_vk_registration_by_default") ) {
            try {
                obj.setAuthenticationSocialVkRegistrationByDefault(o.getBoolean("authentication_social_vk_registration_by_default"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("authentication_social_vk_registration_by_default", "bad_type", "default_substituted");
            }
        }
        if ( o.has("authentication_social_vk_registration_by_default_can_be_skipped") ) {
            try {
                obj.setAuthenticationSocialVkRegistrationByDefaultCanBeSkipped(o.getBoolean("authentication_social_vk_registration_by_default_can_be_skipped"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("authentication_social_vk_registration_by_default_can_be_skipped", "bad_type", "default_substituted");
            }
        }
        if ( o.has("internetru_registration_enabled") ) {
            try {
                obj.setInternetruRegistrationEnabled(o.getBoolean("internetru_registration_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("internetru_registration_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("internetru_security_enabled") ) {
            try {
                obj.setInternetruSecurityEnabled(o.getBoolean("internetru_security_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("internetru_security_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("mini_mail") ) {
            try {
                obj.setMiniMail(o.getBoolean("mini_mail"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mini_mail", "bad_type", "default_substituted");
            }
        }
        if ( o.has("light_mode") ) {
            try {
                obj.setLightMode(o.getBoolean("light_mode"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("light_mode", "bad_type", "default_substituted");
            }
        }
        if ( o.has("unsubscribe_enabled") ) {
            try {
                obj.setUnsubscribeEnabled(o.getBoolean("unsubscribe_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("unsubscribe_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("security_settings_url") ) {
            try {
                obj.setSecuritySettingsUrl(o.getString("security_settings_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("security_settings_url", "bad_type", "default_substituted");
            }
        }
        if ( o.has("security_settings_domains") ) {
            try {
                obj.setSecuritySettingsDomains(o.getString("security_settings_domains"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("security_settings_domains", "bad_type", "default_substituted");
            }
        }
        if ( o.has("show_remove_dialog_in_mail_view") ) {
            try {
                obj.setShowRemoveDialogInMailView(o.getBoolean("show_remove_dialog_in_mail_view"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_remove_dialog_in_mail_view", "bad_type", "default_substituted");
            }
        }
        if ( o.has("sanitize_html_enabled") ) {
            try {
                obj.setSanitizeHtmlEnabled(o.getBoolean("sanitize_html_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("sanitize_html_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("check_facebook_installed") ) {
            try {
                obj.setCheckFacebookInstalled(o.getBoolean("check_facebook_installed"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("check_facebook_installed", "bad_type", "default_substituted");
            }
        }
        if ( o.has("enable_report_last_exit_reason_id") ) {
            try {
                obj.setEnableReportLastExitReasonId(o.getBoolean("enable_report_last_exit_reason_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enable_report_last_exit_reason_id", "bad_type", "default_substituted");
            }
        }
        if ( o.has("enable_force_auth_by_vkid") ) {
            try {
                obj.setEnableForceAuthByVkid(o.getBoolean("enable_force_auth_by_vkid"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enable_force_auth_by_vkid", "bad_type", "default_substituted");
            }
        }
        if ( o.has("vkid_bind_email_promo") ) {
            obj.setVkidBindEmailPromo(parseVkidBindEmailPromo(o.getJSONObject("vkid_bind_email_promo")));
        }
        if ( o.has("vk_bind_in_settings") ) {
            obj.setVkBindInSettings(parseVkBindInSettings(o.getJSONObject("vk_bind_in_settings")));
        }
        if ( o.has("npc_promo") ) {
            obj.setNpcPromo(parseNpcPromo(o.getJSONObject("npc_promo")));
        }
        if ( o.has("multiacc_promo") ) {
            obj.setMultiaccPromo(parseMultiaccPromo(o.getJSONObject("multiacc_promo")));
        }
        if ( o.has("security_checkup") ) {
            obj.setSecurityCheckup(parseSecurityCheckup(o.getJSONObject("security_checkup")));
        }
        if ( o.has("data_attributes_extraction_enabled") ) {
            try {
                obj.setDataAttributesExtractionEnabled(o.getBoolean("data_attributes_extraction_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("data_attributes_extraction_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("links_replacement_rules") ) {
            obj.setLinksReplacementRules(parseLinksReplacementRules(o.getJSONArray("links_replacement_rules")));
        }
        if ( o.has("appending_query_params_to_links") ) {
            obj.setAppendingQueryParamsToLinks(parseAppendingQueryParamsRuleList(o.getJSONArray("appending_query_params_to_links")));
        }
        if ( o.has("mail_app_deep_links") ) {
            obj.setMailAppDeepLinks(parseMailAppDeepLinkList(o.getJSONArray("mail_app_deep_links")));
        }
        if ( o.has("add_contact_footer_enabled") ) {
            try {
                obj.setAddContactFooterEnabled(o.getBoolean("add_contact_footer_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("add_contact_footer_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("read_push_button_show") ) {
            try {
                obj.setReadPushButtonShow(o.getBoolean("read_push_button_show"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("read_push_button_show", "bad_type", "default_substituted");
            }
        }
        if ( o.has("push_action_icon_allowed") ) {
            try {
                obj.setPushActionIconAllowed(o.getBoolean("push_action_icon_allowed"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("push_action_icon_allowed", "bad_type", "default_substituted");
            }
        }
        // The key "libverify_enabled" is stored through setOfferEnabled.
        if ( o.has("libverify_enabled") ) {
            try {
                obj.setOfferEnabled(o.getBoolean("libverify_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("libverify_enabled", "bad_type", "default_substituted");
            }
        }
        // The key "account_manager_fallback_enabled" is stored through setFlag.
        if ( o.has("account_manager_fallback_enabled") ) {
            try {
                obj.setFlag(o.getBoolean("account_manager_fallback_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("account_manager_fallback_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("recaptcha_enabled") ) {
            try {
                obj.setRecaptchaEnabled(o.getBoolean("recaptcha_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("recaptcha_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("msg_body_ad_block_enabled") ) {
            try {
                obj.setMsgBodyAdBlockEnabled(o.getBoolean("msg_body_ad_block_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("msg_body_ad_block_enabled", "bad_type", "default_substituted");
            }
        }
        // The value is stored as given. No range check is made, so 0 or a negative period passes
        // through to whatever reads it.
        if ( o.has("connection_sampling_period_seconds") ) {
            try {
                obj.setConnectionSamplingPeriodSeconds(o.getInt("connection_sampling_period_seconds"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("connection_sampling_period_seconds", "bad_type", "default_substituted");
            }
        }
        if ( o.has("search_transaction_categories") ) {
            obj.setSearchTransactionCategories(parseSearchTransactionCategories(o.getJSONArray("search_transaction_categories")));
        }
        if ( o.has("use_not_only_transaction_categories_for_search") ) {
            try {
                obj.setUseNotOnlyTransactionCategoriesForSearch(o.getBoolean("use_not_only_transaction_categories_for_search"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_not_only_transaction_categories_for_search", "bad_type", "default_substituted");
            }
        }
        if ( o.has("search_categories") ) {
            obj.setSearchCategories(parseSearchCategories(o.getJSONArray("search_categories")));
        }
        if ( o.has("search_by_labels_enabled") ) {
            try {
                obj.setSearchByLabelsEnabled(o.getBoolean("search_by_labels_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("search_by_labels_enabled", "bad_type", "default_substituted");
            }
        }
        // The list under "labels_for_search" is stored through setTaggedLabels.
        if ( o.has("labels_for_search") ) {
            obj.setTaggedLabels(parseLabelsForSearch(o.getJSONArray("labels_for_search")));
        }
        if ( o.has("enabled_sounds") ) {
            obj.setEnabledSounds(parseEnabledSounds(o.getJSONArray("enabled_sounds")));
        }
        if ( o.has("logs_in_crash_report_enabled") ) {
            try {
                obj.setLogsInCrashReportEnabled(o.getBoolean("logs_in_crash_report_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("logs_in_crash_report_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("user_data_refresh_enabled") ) {
            try {
                obj.setUserDataRefreshEnabled(o.getBoolean("user_data_refresh_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("user_data_refresh_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("submit_form_enabled") ) {
            try {
                obj.setSubmitFormEnabled(o.getBoolean("submit_form_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("submit_form_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("safety_verification_enabled") ) {
            try {
                obj.setSafetyVerificationEnabled(o.getBoolean("safety_verification_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("safety_verification_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("change_category") ) {
            obj.setChangeCategory(parseChangeCategoryConfig(o.getJSONObject("change_category")));
        }
        if ( o.has("schedule") ) {
            obj.setSchedule(parseScheduleSendConfig(o.getJSONObject("schedule")));
        }
        if ( o.has("app_sync") ) {
            obj.setAppSync(parseAppSyncConfig(o.getJSONObject("app_sync")));
        }
        if ( o.has("enabled_assertions") ) {
            obj.setEnabledAssertions(parseEnabledAssertions(o.getJSONArray("enabled_assertions")));
        }
        if ( o.has("notifications_settings_backport") ) {
            obj.setNotificationsSettingsBackport(parseNotificationsSettingsBackport(o.getJSONArray("notifications_settings_backport")));
        }
        if ( o.has("shrink_config") ) {
            obj.setShrinkConfig(parseShrinkConfig(o.getJSONObject("shrink_config")));
        }
        if ( o.has("real_select_all_enabled") ) {
            try {
                obj.setRealSelectAllEnabled(o.getBoolean("real_select_all_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("real_select_all_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("real_select_all_enabled_in_trash") ) {
            try {
                obj.setRealSelectAllEnabledInTrash(o.getBoolean("real_select_all_enabled_in_trash"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("real_select_all_enabled_in_trash", "bad_type", "default_substituted");
            }
        }
        if ( o.has("min_supported_sbrowser_version") ) {
            try {
                obj.setMinSupportedSbrowserVersion(o.getString("min_supported_sbrowser_version"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("min_supported_sbrowser_version", "bad_type", "default_substituted");
            }
        }
        if ( o.has("unified_attach_download_enabled") ) {
            try {
                obj.setUnifiedAttachDownloadEnabled(o.getBoolean("unified_attach_download_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("unified_attach_download_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("personal_data_processing_denial_visible") ) {
            try {
                obj.setPersonalDataProcessingDenialVisible(o.getBoolean("personal_data_processing_denial_visible"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("personal_data_processing_denial_visible", "bad_type", "default_substituted");
            }
        }
        if ( o.has("cloud_upload_enabled") ) {
            try {
                obj.setCloudUploadEnabled(o.getBoolean("cloud_upload_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("cloud_upload_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("dkim_warning") ) {
            try {
                // Allowed values are "off", "fail_only" and "not_pass", compared in lowercase. Any
                // other string is rejected and the default is kept.
                Set<String> enumItems = new HashSet<String>(Arrays.asList("off", "fail_only", "not_pass"));
                String result = o.getString("dkim_warning");
                if ( enumItems.contains(result.toLowerCase(Locale.ENGLISH)) ) {
                    obj.setDkimWarning(result);
                } else {
                    analyticsSender.sendParsingConfigError("dkim_warning", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("dkim_warning", "bad_type", "default_substituted");
            }
        }
        if ( o.has("contacts_orm") ) {
            try {
                // Allowed values are "orm_lite" and "room". An input such as "Room" is accepted
                // and stored with its original capital letter.
                Set<String> enumItems = new HashSet<String>(Arrays.asList("orm_lite", "room"));
                String result = o.getString("contacts_orm");
                if ( enumItems.contains(result.toLowerCase(Locale.ENGLISH)) ) {
                    obj.setContactsOrm(result);
                } else {
                    analyticsSender.sendParsingConfigError("contacts_orm", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("contacts_orm", "bad_type", "default_substituted");
            }
        }
        if ( o.has("default_dkim_more_url") ) {
            try {
                obj.setDefaultDkimMoreUrl(o.getString("default_dkim_more_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_dkim_more_url", "bad_type", "default_substituted");
            }
        }
        if ( o.has("smart_reply_enabled") ) {
            try {
                obj.setSmartReplyEnabled(o.getBoolean("smart_reply_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("smart_reply_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("fast_reply") ) {
            obj.setFastReply(parseFastReply(o.getJSONObject("fast_reply")));
        }
        if ( o.has("backend_quote_enabled") ) {
            try {
                obj.setBackendQuoteEnabled(o.getBoolean("backend_quote_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("backend_quote_enabled", "bad_type", "default_substituted");
            }
        }
        // The key is spelled "trashold", both here and in the setter. A config that sends
        // "threshold" is ignored as an unknown key.
        if ( o.has("server_quotation_trashold") ) {
            try {
                obj.setServerQuotationTrashold(o.getInt("server_quotation_trashold"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("server_quotation_trashold", "bad_type", "default_substituted");
            }
        }
        if ( o.has("drawer_scroll_angle") ) {
            try {
                obj.setDrawerScrollAngle(o.getInt("drawer_scroll_angle"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("drawer_scroll_angle", "bad_type", "default_substituted");
            }
        }
        if ( o.has("firebase_performance_enabled") ) {
            try {
                obj.setFirebasePerformanceEnabled(o.getBoolean("firebase_performance_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("firebase_performance_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("auth_type_preference_enabled") ) {
            try {
                obj.setAuthTypePreferenceEnabled(o.getBoolean("auth_type_preference_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("auth_type_preference_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("sanitize_cookie_redirect_enabled") ) {
            try {
                obj.setSanitizeCookieRedirectEnabled(o.getBoolean("sanitize_cookie_redirect_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("sanitize_cookie_redirect_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("app_wall_sections") ) {
            obj.setAppWallSections(parseAppWallSectionInfoList(o.getJSONArray("app_wall_sections")));
        }
        if ( o.has("clnd_web") ) {
            try {
                obj.setClndWeb(o.getString("clnd_web"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("clnd_web", "bad_type", "default_substituted");
            }
        }
        if ( o.has("calendar_todo") ) {
            obj.setCalendarTodo(parseCalendarTodo(o.getJSONObject("calendar_todo")));
        }
        if ( o.has("calendar_plates_config") ) {
            obj.setCalendarPlatesConfig(parseCalendarPlatesConfig(o.getJSONObject("calendar_plates_config")));
        }
        if ( o.has("calendar_widget_config") ) {
            obj.setCalendarWidgetConfig(parseCalendarWidgetConfig(o.getJSONObject("calendar_widget_config")));
        }
        // The key is spelled "contacs", both here and in the setter. A correctly spelled key would
        // not be read.
        if ( o.has("contacs_request_agreement_usage") ) {
            try {
                obj.setContacsRequestAgreementUsage(o.getBoolean("contacs_request_agreement_usage"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("contacs_request_agreement_usage", "bad_type", "default_substituted");
            }
        }
        if ( o.has("license_agreement") ) {
            obj.setLicenseAgreement(parseLicenseAgreement(o.getJSONObject("license_agreement")));
        }
        // Integer keys like this one accept any int value. No unit conversion and no bounds are
        // applied in this method.
        if ( o.has("out_date_period") ) {
            try {
                obj.setOutDatePeriod(o.getInt("out_date_period"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("out_date_period", "bad_type", "default_substituted");
            }
        }
        // The value is stored as an int with no limits checked here. A negative or zero cache size
        // reaches the setter unchanged.
        if ( o.has("glide_cache_size_kb") ) {
            try {
                obj.setGlideCacheSizeKb(o.getInt("glide_cache_size_kb"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("glide_cache_size_kb", "bad_type", "default_substituted");
            }
        }
        if ( o.has("glide_async_init_enabled") ) {
            try {
                obj.setGlideAsyncInitEnabled(o.getBoolean("glide_async_init_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("glide_async_init_enabled", "bad_type", "default_substituted");
            }
        }
        // This is read as a long, unlike most periods in this method, which are read as ints.
        // Values beyond the int range are therefore kept intact.
        if ( o.has("sending_outdate_period_s") ) {
            try {
                obj.setSendingOutdatePeriodS(o.getLong("sending_outdate_period_s"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("sending_outdate_period_s", "bad_type", "default_substituted");
            }
        }
        if ( o.has("default_poor_bandwidth") ) {
            try {
                obj.setDefaultPoorBandwidth(o.getInt("default_poor_bandwidth"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_poor_bandwidth", "bad_type", "default_substituted");
            }
        }
        if ( o.has("default_moderate_bandwidth") ) {
            try {
                obj.setDefaultModerateBandwidth(o.getInt("default_moderate_bandwidth"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_moderate_bandwidth", "bad_type", "default_substituted");
            }
        }
        if ( o.has("default_good_bandwidth") ) {
            try {
                obj.setDefaultGoodBandwidth(o.getInt("default_good_bandwidth"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_good_bandwidth", "bad_type", "default_substituted");
            }
        }
        if ( o.has("local_push_polling_period") ) {
            try {
                obj.setLocalPushPollingPeriod(o.getInt("local_push_polling_period"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("local_push_polling_period", "bad_type", "default_substituted");
            }
        }
        // The allowed values are "none", "can_disable" and "can_buy_subscription". An accepted
        // value is stored through setCanDisable, whichever of the three it is.
        if ( o.has("allowed_ads_management") ) {
            try {
                Set<String> enumItems = new HashSet<String>(Arrays.asList("none", "can_disable", "can_buy_subscription"));
                String result = o.getString("allowed_ads_management");
                if ( enumItems.contains(result.toLowerCase(Locale.ENGLISH)) ) {
                    obj.setCanDisable(result);
                } else {
                    analyticsSender.sendParsingConfigError("allowed_ads_management", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("allowed_ads_management", "bad_type", "default_substituted");
            }
        }
        // The list under "ads_subscriptions" is stored through setAccountSettingsFlags.
        if ( o.has("ads_subscriptions") ) {
            obj.setAccountSettingsFlags(parseAdsSubscriptions(o.getJSONArray("ads_subscriptions")));
        }
        if ( o.has("ads_enabled") ) {
            try {
                obj.setAdsEnabled(o.getBoolean("ads_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("ads_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("amp_settings") ) {
            obj.setAmpConfig(parseAmpConfig(o.getJSONObject("amp_settings")));
        }
        if ( o.has("webview_mixed_sources_enabled") ) {
            try {
                obj.setWebviewMixedSourcesEnabled(o.getBoolean("webview_mixed_sources_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("webview_mixed_sources_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("money_transfer_enabled") ) {
            try {
                obj.setMoneyTransferEnabled(o.getBoolean("money_transfer_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("money_transfer_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("radars_enabled") ) {
            try {
                obj.setRadarsEnabled(o.getBoolean("radars_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("radars_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("ad_domains") ) {
            obj.setAdDomains(parseAdDomains(o.getJSONArray("ad_domains")));
        }
        if ( o.has("domains_for_virgilio_api") ) {
            obj.setDomainsForVirgilioApi(parseVirgilioApiDomains(o.getJSONArray("domains_for_virgilio_api")));
        }
        if ( o.has("domains_for_libero_api") ) {
            obj.setDomainsForLiberoApi(parseLiberoApiDomains(o.getJSONArray("domains_for_libero_api")));
        }
        if ( o.has("distributor_anchores") ) {
            obj.setDistributorAnchores(parseDistributorAnchoresList(o.getJSONArray("distributor_anchores")));
        }
        if ( o.has("oauth_button") ) {
            obj.setOauthButton(parseOAuthButtonConfig(o.getJSONObject("oauth_button")));
        }
        if ( o.has("fab") ) {
            obj.setFab(parseFab(o.getJSONObject("fab")));
        }
        if ( o.has("metathreads") ) {
            obj.setMetathreads(parseMetaThreadConfig(o.getJSONObject("metathreads")));
        }
        if ( o.has("metathread_to_myself") ) {
            obj.setToMyselfMetaThreadConfig(parseToMyselfMetaThreadConfig(o.getJSONObject("metathread_to_myself")));
        }
        if ( o.has("mass_operations_meta_thread") ) {
            obj.setMassOperationsMetaThread(parseMassOperationsMetaThreads(o.getJSONArray("mass_operations_meta_thread")));
        }
        if ( o.has("mass_operations_any_folder") ) {
            obj.setMassOperationsAnyFolder(parseMassOperationsAnyFolder(o.getJSONObject("mass_operations_any_folder")));
        }
        if ( o.has("mass_operations_search") ) {
            obj.setMassOperationsSearch(parseMassOperationsSearch(o.getJSONObject("mass_operations_search")));
        }
        if ( o.has("remove_after_spam_enabled") ) {
            try {
                obj.setRemoveAfterSpamEnabled(o.getBoolean("remove_after_spam_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("remove_after_spam_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("remove_after_spam_granted_by_default") ) {
            try {
                obj.setRemoveAfterSpamGrantedByDefault(o.getBoolean("remove_after_spam_granted_by_default"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("remove_after_spam_granted_by_default", "bad_type", "default_substituted");
            }
        }
        if ( o.has("remove_after_spam_newsletters_only") ) {
            try {
                obj.setRemoveAfterSpamNewslettersOnly(o.getBoolean("remove_after_spam_newsletters_only"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("remove_after_spam_newsletters_only", "bad_type", "default_substituted");
            }
        }
        if ( o.has("edit_mode_tutorial") ) {
            obj.setEditModeTutorial(parseEditModeTutorial(o.getJSONObject("edit_mode_tutorial")));
        }
        if ( o.has("imap_redirect") ) {
            try {
                obj.setImapRedirect(o.getString("imap_redirect"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("imap_redirect", "bad_type", "default_substituted");
            }
        }
        if ( o.has("imap_auth_access_workaround_enabled") ) {
            try {
                obj.setImapAuthAccessWorkaroundEnabled(o.getBoolean("imap_auth_access_workaround_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("imap_auth_access_workaround_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("imap_skip_mailru_oauth_steps") ) {
            try {
                obj.setImapSkipMailruOauthSteps(o.getBoolean("imap_skip_mailru_oauth_steps"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("imap_skip_mailru_oauth_steps", "bad_type", "default_substituted");
            }
        }
        if ( o.has("show_calendar_thumbnail_html") ) {
            try {
                obj.setShowCalendarThumbnailHtml(o.getBoolean("show_calendar_thumbnail_html"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_calendar_thumbnail_html", "bad_type", "default_substituted");
            }
        }
        if ( o.has("request_phone_permissions") ) {
            try {
                obj.setRequestPhonePermissions(o.getBoolean("request_phone_permissions"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("request_phone_permissions", "bad_type", "default_substituted");
            }
        }
        // The allowed values are "nothing", "functions" and "all". The accepted value is stored
        // through setHighlightsMode, while the separate "highlights" object below goes to
        // setHighlights.
        if ( o.has("thread_view_actions_mode") ) {
            try {
                Set<String> enumItems = new HashSet<String>(Arrays.asList("nothing", "functions", "all"));
                String result = o.getString("thread_view_actions_mode");
                if ( enumItems.contains(result.toLowerCase(Locale.ENGLISH)) ) {
                    obj.setHighlightsMode(result);
                } else {
                    analyticsSender.sendParsingConfigError("thread_view_actions_mode", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("thread_view_actions_mode", "bad_type", "default_substituted");
            }
        }
        if ( o.has("highlights") ) {
            obj.setHighlights(parseHighlights(o.getJSONObject("highlights")));
        }
        if ( o.has("bar_actions") ) {
            obj.setBarActions(parseBarActions(o.getJSONObject("bar_actions")));
        }
        if ( o.has("quick_actions_tutorial") ) {
            obj.setQuickActionsTutorial(parseQuickActionsTutorial(o.getJSONObject("quick_actions_tutorial")));
        }
        if ( o.has("send_http_request_filters") ) {
            obj.setSendHttpRequestFilters(parseHttpRequestFilters(o.getJSONArray("send_http_request_filters")));
        }
        if ( o.has("app_metrics_tracker_enabled") ) {
            try {
                obj.setAppMetricsTrackerEnabled(o.getBoolean("app_metrics_tracker_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("app_metrics_tracker_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("notification_filter_enabled") ) {
            try {
                obj.setNotificationFilterEnabled(o.getBoolean("notification_filter_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("notification_filter_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("prefetch_attachments_limit_size_mb") ) {
            try {
                obj.setPrefetchAttachmentsLimitSizeMb(o.getInt("prefetch_attachments_limit_size_mb"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("prefetch_attachments_limit_size_mb", "bad_type", "default_substituted");
            }
        }
        if ( o.has("mail_cloud_section_enabled") ) {
            try {
                obj.setMailCloudSectionEnabled(o.getBoolean("mail_cloud_section_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mail_cloud_section_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("cloud_space_sync_period_in_seconds") ) {
            try {
                obj.setCloudSpaceSyncPeriodInSeconds(o.getInt("cloud_space_sync_period_in_seconds"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("cloud_space_sync_period_in_seconds", "bad_type", "default_substituted");
            }
        }
        if ( o.has("notification_filter_promo") ) {
            obj.setNotificationFilterPromo(parseNotificationFilterPromo(o.getJSONObject("notification_filter_promo")));
        }
        if ( o.has("libverify_pushes_pass_enabled") ) {
            try {
                obj.setLibverifyPushesPassEnabled(o.getBoolean("libverify_pushes_pass_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("libverify_pushes_pass_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("important_letter_reminder") ) {
            obj.setImportantLetterReminder(parseImportantLetterReminder(o.getJSONObject("important_letter_reminder")));
        }
        if ( o.has("fullscreen_menu_item_promos") ) {
            obj.setFullscreenMenuItemPromos(parseFullscreenMenuItemPromosList(o.getJSONArray("fullscreen_menu_item_promos")));
        }
        if ( o.has("promo_features") ) {
            obj.setPromoFeatures(parsePromoFeatureConfigList(o.getJSONArray("promo_features")));
        }
        if ( o.has("installed_packages") ) {
            obj.setInstalledPackages(parseInstalledPackagesList(o.getJSONArray("installed_packages")));
        }
        if ( o.has("bonus_offline") ) {
            obj.setBonusOffline(parseBonusOffline(o.getJSONObject("bonus_offline")));
        }
        if ( o.has("sender_karma_settings") ) {
            obj.setSenderKarmaSettings(parseSenderKarmaSettings(o.getJSONObject("sender_karma_settings")));
        }
        if ( o.has("app_update") ) {
            obj.setAppUpdate(parseAppUpdate(o.getJSONObject("app_update")));
        }
        if ( o.has("map_plate_enabled") ) {
            try {
                obj.setMapPlateEnabled(o.getBoolean("map_plate_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("map_plate_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("taxi_v2") ) {
            obj.setTaxiV2(parseTaxiV2List(o.getJSONArray("taxi_v2")));
        }
        if ( o.has("total_clean") ) {
            obj.setTotalClean(parseTotalClean(o.getJSONObject("total_clean")));
        }
        if ( o.has("use_json_ld") ) {
            try {
                obj.setUseJsonLd(o.getBoolean("use_json_ld"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_json_ld", "bad_type", "default_substituted");
            }
        }
        if ( o.has("welcome_login_screen") ) {
            obj.setWelcomeLoginScreen(parseWelcomeLoginScreen(o.getJSONObject("welcome_login_screen")));
        }
        if ( o.has("leeloo_design") ) {
            obj.setLeelooDesign(parseLeelooDesign(o.getJSONObject("leeloo_design")));
        }
        if ( o.has("user_themes") ) {
            obj.setUserThemes(parseUserThemes(o.getJSONObject("user_themes")));
        }
        if ( o.has("app_center_enabled") ) {
            try {
                obj.setAppCenterEnabled(o.getBoolean("app_center_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("app_center_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("app_center_send_native_crash") ) {
            try {
                obj.setAppCenterSendNativeCrash(o.getBoolean("app_center_send_native_crash"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("app_center_send_native_crash", "bad_type", "default_substituted");
            }
        }
        if ( o.has("email_to_myself_suggestions") ) {
            obj.setEmailToMyselfSuggestions(parseEmailToMyselfSuggestions(o.getJSONObject("email_to_myself_suggestions")));
        }
        if ( o.has("new_email_popup") ) {
            obj.setNewEmailPopup(parseNewEmailPopup(o.getJSONObject("new_email_popup")));
        }
        if ( o.has("new_actions") ) {
            obj.setNewActions(parseNewActionsDrawer(o.getJSONObject("new_actions")));
        }
        if ( o.has("accounts_popup") ) {
            obj.setAccountsPopup(parseAccountsPopup(o.getJSONObject("accounts_popup")));
        }
        if ( o.has("suggests_from_clipboard") ) {
            obj.setSuggestsFromClipboard(parseSuggestsFromClipboard(o.getJSONObject("suggests_from_clipboard")));
        }
        if ( o.has("mails_list_attaches_preview") ) {
            obj.setMailsListAttachesPreview(parseMailsListAttachesPreview(o.getJSONObject("mails_list_attaches_preview")));
        }
        if ( o.has("mails_list_prefetcher_delay") ) {
            obj.setMailsListPrefetcherDelay(parseMailsListPrefetcherDelay(o.getJSONObject("mails_list_prefetcher_delay")));
        }
        if ( o.has("contacts_export") ) {
            obj.setContactsExport(parseContactsExport(o.getJSONObject("contacts_export")));
        }
        if ( o.has("marusia") ) {
            obj.setMarusia(parseMarusia(o.getJSONObject("marusia")));
        }
        if ( o.has("ad_config") ) {
            obj.setAdConfig(parseAdConfig(o.getJSONObject("ad_config")));
        }
        if ( o.has("calls") ) {
            obj.setCalls(parseCalls(o.getJSONObject("calls")));
        }
        if ( o.has("caller_identification") ) {
            obj.setCallerIdentification(parseCallerIdentification(o.getJSONObject("caller_identification")));
        }
        if ( o.has("max_nesting_folders_level") ) {
            try {
                obj.setMaxNestingFoldersLevel(o.getInt("max_nesting_folders_level"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max_nesting_folders_level", "bad_type", "default_substituted");
            }
        }
        if ( o.has("contact_card") ) {
            obj.setContactCard(parseContactCard(o.getJSONObject("contact_card")));
        }
        if ( o.has("google_pay") ) {
            obj.setGooglePay(parseGooglePay(o.getJSONObject("google_pay")));
        }
        if ( o.has("archive_action_enabled") ) {
            try {
                obj.setArchiveActionEnabled(o.getBoolean("archive_action_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("archive_action_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("quick_action_swipe_right") ) {
            obj.setQuickActionSwipeRight(parseQuickActionSwipeRight(o.getJSONObject("quick_action_swipe_right")));
        }
        if ( o.has("miniapps") ) {
            obj.setMiniapps(parseMiniapps(o.getJSONObject("miniapps")));
        }
        if ( o.has("use_supervisor_job_in_workers") ) {
            try {
                obj.setUseSupervisorJobInWorkers(o.getBoolean("use_supervisor_job_in_workers"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_supervisor_job_in_workers", "bad_type", "default_substituted");
            }
        }
        if ( o.has("analytic_of_sending_open_and_ack_enabled") ) {
            try {
                obj.setAnalyticOfSendingOpenAndAckEnabled(o.getBoolean("analytic_of_sending_open_and_ack_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("analytic_of_sending_open_and_ack_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("analytic_open_url_save_in_local_data_base_enabled") ) {
            try {
                obj.setAnalyticOpenUrlSaveInLocalDataBaseEnabled(o.getBoolean("analytic_open_url_save_in_local_data_base_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("analytic_open_url_save_in_local_data_base_enabled", "bad_type", "default_substituted");
            }
        }
        // Each of these boolean keys ends in an uppercase suffix. has() and getBoolean match keys
        // exactly, so the uppercase letters must appear in the incoming JSON as written here.
        if ( o.has("migrate_to_post_params_ANDMAIL_11954") ) {
            try {
                obj.setMigrateToPostParamsAndmail11954(o.getBoolean("migrate_to_post_params_ANDMAIL_11954"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_11954", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12146") ) {
            try {
                obj.setMigrateToPostParamsAndmail12146(o.getBoolean("migrate_to_post_params_ANDMAIL_12146"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12146", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12147") ) {
            try {
                obj.setMigrateToPostParamsAndmail12147(o.getBoolean("migrate_to_post_params_ANDMAIL_12147"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12147", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12148") ) {
            try {
                obj.setMigrateToPostParamsAndmail12148(o.getBoolean("migrate_to_post_params_ANDMAIL_12148"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12148", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_11981") ) {
            try {
                obj.setMigrateToPostParamsAndmail11981(o.getBoolean("migrate_to_post_params_ANDMAIL_11981"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_11981", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12127") ) {
            try {
                obj.setMigrateToPostParamsAndmail12127(o.getBoolean("migrate_to_post_params_ANDMAIL_12127"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12127", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12130") ) {
            try {
                obj.setMigrateToPostParamsAndmail12130(o.getBoolean("migrate_to_post_params_ANDMAIL_12130"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12130", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12154") ) {
            try {
                obj.setMigrateToPostParamsAndmail12154(o.getBoolean("migrate_to_post_params_ANDMAIL_12154"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12154", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12155") ) {
            try {
                obj.setMigrateToPostParamsAndmail12155(o.getBoolean("migrate_to_post_params_ANDMAIL_12155"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12155", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12150") ) {
            try {
                obj.setMigrateToPostParamsAndmail12150(o.getBoolean("migrate_to_post_params_ANDMAIL_12150"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12150", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12152") ) {
            try {
                obj.setMigrateToPostParamsAndmail12152(o.getBoolean("migrate_to_post_params_ANDMAIL_12152"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12152", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12153") ) {
            try {
                obj.setMigrateToPostParamsAndmail12153(o.getBoolean("migrate_to_post_params_ANDMAIL_12153"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12153", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12156") ) {
            try {
                obj.setMigrateToPostParamsAndmail12156(o.getBoolean("migrate_to_post_params_ANDMAIL_12156"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12156", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12158") ) {
            try {
                obj.setMigrateToPostParamsAndmail12158(o.getBoolean("migrate_to_post_params_ANDMAIL_12158"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12158", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12159") ) {
            try {
                obj.setMigrateToPostParamsAndmail12159(o.getBoolean("migrate_to_post_params_ANDMAIL_12159"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12159", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12161") ) {
            try {
                obj.setMigrateToPostParamsAndmail12161(o.getBoolean("migrate_to_post_params_ANDMAIL_12161"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12161", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12168") ) {
            try {
                obj.setMigrateToPostParamsAndmail12168(o.getBoolean("migrate_to_post_params_ANDMAIL_12168"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12168", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12170") ) {
            try {
                obj.setMigrateToPostParamsAndmail12170(o.getBoolean("migrate_to_post_params_ANDMAIL_12170"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12170", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12172") ) {
            try {
                obj.setMigrateToPostParamsAndmail12172(o.getBoolean("migrate_to_post_params_ANDMAIL_12172"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12172", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12167") ) {
            try {
                obj.setMigrateToPostParamsAndmail12167(o.getBoolean("migrate_to_post_params_ANDMAIL_12167"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12167", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12165") ) {
            try {
                obj.setMigrateToPostParamsAndmail12165(o.getBoolean("migrate_to_post_params_ANDMAIL_12165"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12165", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12163") ) {
            try {
                obj.setMigrateToPostParamsAndmail12163(o.getBoolean("migrate_to_post_params_ANDMAIL_12163"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12163", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12162") ) {
            try {
                obj.setMigrateToPostParamsAndmail12162(o.getBoolean("migrate_to_post_params_ANDMAIL_12162"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12162", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12166") ) {
            try {
                obj.setMigrateToPostParamsAndmail12166(o.getBoolean("migrate_to_post_params_ANDMAIL_12166"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12166", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12169") ) {
            try {
                obj.setMigrateToPostParamsAndmail12169(o.getBoolean("migrate_to_post_params_ANDMAIL_12169"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12169", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12142") ) {
            try {
                obj.setMigrateToPostParamsAndmail12142(o.getBoolean("migrate_to_post_params_ANDMAIL_12142"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12142", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12132") ) {
            try {
                obj.setMigrateToPostParamsAndmail12132(o.getBoolean("migrate_to_post_params_ANDMAIL_12132"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12132", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12176") ) {
            try {
                obj.setMigrateToPostParamsAndmail12176(o.getBoolean("migrate_to_post_params_ANDMAIL_12176"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12176", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12144") ) {
            try {
                obj.setMigrateToPostParamsAndmail12144(o.getBoolean("migrate_to_post_params_ANDMAIL_12144"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12144", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12143") ) {
            try {
                obj.setMigrateToPostParamsAndmail12143(o.getBoolean("migrate_to_post_params_ANDMAIL_12143"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12143", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12181") ) {
            try {
                obj.setMigrateToPostParamsAndmail12181(o.getBoolean("migrate_to_post_params_ANDMAIL_12181"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12181", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12171") ) {
            try {
                obj.setMigrateToPostParamsAndmail12171(o.getBoolean("migrate_to_post_params_ANDMAIL_12171"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12171", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12131") ) {
            try {
                obj.setMigrateToPostParamsAndmail12131(o.getBoolean("migrate_to_post_params_ANDMAIL_12131"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12131", "bad_type", "default_substituted");
            }
        }
        if ( o.has("ok_tracer") ) {
            obj.setOkTracer(parseOkTracer(o.getJSONObject("ok_tracer")));
        }
        if ( o.has("select_from_other_app_button_in_file_picker_enabled") ) {
            try {
                obj.setSelectFromOtherAppButtonInFilePickerEnabled(o.getBoolean("select_from_other_app_button_in_file_picker_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("select_from_other_app_button_in_file_picker_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("portal") ) {
            obj.setPortal(parsePortal(o.getJSONObject("portal")));
        }
        if ( o.has("time_spent") ) {
            obj.setTimeSpent(parseTimeSpent(o.getJSONObject("time_spent")));
        }
        if ( o.has("sign_out_section") ) {
            obj.setSignOutSection(parseSignOutSection(o.getJSONObject("sign_out_section")));
        }
        if ( o.has("additional_app_size_tracking") ) {
            obj.setAdditionalAppSizeTracking(parseAdditionalAppSizeTracking(o.getJSONObject("additional_app_size_tracking")));
        }
        if ( o.has("last_seen") ) {
            obj.setLastSeen(parseLastSeen(o.getJSONObject("last_seen")));
        }
        if ( o.has("hms_message_services_enabled") ) {
            try {
                obj.setHmsMessageServicesEnabled(o.getBoolean("hms_message_services_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("hms_message_services_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("webview_config") ) {
            obj.setWebviewConfig(parseWebviewConfig(o.getJSONObject("webview_config")));
        }
        if ( o.has("calls_promo_in_contacts_enabled") ) {
            try {
                obj.setCallsPromoInContactsEnabled(o.getBoolean("calls_promo_in_contacts_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("calls_promo_in_contacts_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("pulse") ) {
            obj.setPulse(parsePulse(o.getJSONObject("pulse")));
        }
        if ( o.has("search") ) {
            obj.setSearch(parseSearch(o.getJSONObject("search")));
        }
        if ( o.has("in_app_review") ) {
            obj.setInAppReview(parseInAppReview(o.getJSONObject("in_app_review")));
        }
        if ( o.has("cloud") ) {
            obj.setCloud(parseCloud(o.getJSONObject("cloud")));
        }
        if ( o.has("ad_banner_reload_enabled") ) {
            try {
                obj.setAdBannerReloadEnabled(o.getBoolean("ad_banner_reload_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("ad_banner_reload_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("vk") ) {
            obj.setVk(parseVk(o.getJSONObject("vk")));
        }
        if ( o.has("popular_contact_section") ) {
            obj.setPopularContactSection(parsePopularContactSection(o.getJSONObject("popular_contact_section")));
        }
        if ( o.has("dark_theme_webview_hotfix_enabled") ) {
            try {
                obj.setDarkThemeWebviewHotfixEnabled(o.getBoolean("dark_theme_webview_hotfix_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("dark_theme_webview_hotfix_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("deeplink_smart_reply_enabled") ) {
            try {
                obj.setDeeplinkSmartReplyEnabled(o.getBoolean("deeplink_smart_reply_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("deeplink_smart_reply_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("deeplink_smart_replies") ) {
            obj.setDeeplinkSmartReplies(parseDeeplinkSmartReplies(o.getJSONArray("deeplink_smart_replies")));
        }
        if ( o.has("permitted_cookies") ) {
            obj.setPermittedCookies(parsePermittedCookiesList(o.getJSONArray("permitted_cookies")));
        }
        if ( o.has("new_network_request_enabled") ) {
            try {
                obj.setNewNetworkRequestEnabled(o.getBoolean("new_network_request_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("new_network_request_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("account_manager_analytics") ) {
            obj.setAccountManagerAnalytics(parseAccountManagerAnalyticsList(o.getJSONArray("account_manager_analytics")));
        }
        if ( o.has("enable_mail_list_dividers") ) {
            try {
                obj.setEnableMailListDividers(o.getBoolean("enable_mail_list_dividers"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enable_mail_list_dividers", "bad_type", "default_substituted");
            }
        }
        if ( o.has("mails_list_view") ) {
            obj.setMailsListView(parseMailsListView(o.getJSONObject("mails_list_view")));
        }
        if ( o.has("empty_state") ) {
            obj.setEmptyState(parseEmptyState(o.getJSONObject("empty_state")));
        }
        if ( o.has("permission_view_design") ) {
            obj.setPermissionViewDesign(parsePermissionViewDesign(o.getJSONObject("permission_view_design")));
        }
        if ( o.has("ssl_certificates_installation_enabled") ) {
            try {
                obj.setSslCertificatesInstallationEnabled(o.getBoolean("ssl_certificates_installation_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("ssl_certificates_installation_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("parental_control") ) {
            obj.setParentalControl(parseParentalControl(o.getJSONObject("parental_control")));
        }
        if ( o.has("enable_translate_letter") ) {
            try {
                obj.setEnableTranslateLetter(o.getBoolean("enable_translate_letter"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enable_translate_letter", "bad_type", "default_substituted");
            }
        }
        if ( o.has("enable_autodetect_translate_letter") ) {
            try {
                obj.setEnableAutodetectTranslateLetter(o.getBoolean("enable_autodetect_translate_letter"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enable_autodetect_translate_letter", "bad_type", "default_substituted");
            }
        }
        if ( o.has("enable_relevant_flag_on_letter") ) {
            try {
                obj.setEnableRelevantFlagOnLetter(o.getBoolean("enable_relevant_flag_on_letter"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enable_relevant_flag_on_letter", "bad_type", "default_substituted");
            }
        }
        if ( o.has("big_bundle_save_config") ) {
            obj.setBigBundleSaveConfig(parseBigBundleSaveConfig(o.getJSONObject("big_bundle_save_config")));
        }
        if ( o.has("show_definitely_spam") ) {
            try {
                obj.setShowDefinitelySpam(o.getBoolean("show_definitely_spam"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_definitely_spam", "bad_type", "default_substituted");
            }
        }
        if ( o.has("open_in_webview") ) {
            obj.setOpenInWebview(parseOpenInWebview(o.getJSONObject("open_in_webview")));
        }
        if ( o.has("my_tracker") ) {
            obj.setMyTracker(parseMyTracker(o.getJSONObject("my_tracker")));
        }
        // The year is read as a plain int and is not validated in this method.
        if ( o.has("copyright_year") ) {
            try {
                obj.setCopyrightYear(o.getInt("copyright_year"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("copyright_year", "bad_type", "default_substituted");
            }
        }
        if ( o.has("show_cloud_quota") ) {
            try {
                obj.setShowCloudQuota(o.getBoolean("show_cloud_quota"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_cloud_quota", "bad_type", "default_substituted");
            }
        }
        if ( o.has("show_cloud_quota_purchase") ) {
            try {
                obj.setShowCloudQuotaPurchase(o.getBoolean("show_cloud_quota_purchase"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_cloud_quota_purchase", "bad_type", "default_substituted");
            }
        }
        // Unlike "show_cloud_quota" and "show_cloud_quota_purchase", this key holds an array. A
        // non-array value aborts the whole parse instead of being skipped.
        if ( o.has("show_cloud_quota_region") ) {
            obj.setShowCloudQuotaRegion(parseShowCloudQuotaRegions(o.getJSONArray("show_cloud_quota_region")));
        }
        if ( o.has("colored_tags_config") ) {
            obj.setColoredTagsConfig(parseColoredTagsConfig(o.getJSONObject("colored_tags_config")));
        }
        if ( o.has("go_to_action_button_in_mails_list_enabled") ) {
            try {
                obj.setGoToActionButtonInMailsListEnabled(o.getBoolean("go_to_action_button_in_mails_list_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("go_to_action_button_in_mails_list_enabled", "bad_type", "default_substituted");
            }
        }
        // The object under "statement_statuses_plate_config" is stored through
        // setStatementStatusesPlate.
        if ( o.has("statement_statuses_plate_config") ) {
            obj.setStatementStatusesPlate(parseStatementStatusesPlateConfig(o.getJSONObject("statement_statuses_plate_config")));
        }
        if ( o.has("kaspersky_config") ) {
            obj.setKasperskyConfig(parseKasperskyConfig(o.getJSONObject("kaspersky_config")));
        }
        if ( o.has("rustore_sdk") ) {
            obj.setRustoreSdk(parseRustoreSdk(o.getJSONObject("rustore_sdk")));
        }
        if ( o.has("vkpns_host_sdk") ) {
            obj.setVkpnsHostSdk(parseVkpnsHostSdk(o.getJSONObject("vkpns_host_sdk")));
        }
        if ( o.has("current_survey") ) {
            obj.setCurrentSurvey(parseCurrentSurvey(o.getJSONObject("current_survey")));
        }
        if ( o.has("android_os_system_feature_config") ) {
            obj.setAndroidOsSystemFeatureConfig(parseAndroidOsSystemFeatureConfig(o.getJSONObject("android_os_system_feature_config")));
        }
        if ( o.has("create_event_from_email_config") ) {
            obj.setCreateEventFromEmailConfig(parseCreateEventFromEmailConfig(o.getJSONObject("create_event_from_email_config")));
        }
        if ( o.has("is_email_white_space_prohibition_enabled") ) {
            try {
                obj.setIsEmailWhiteSpaceProhibitionEnabled(o.getBoolean("is_email_white_space_prohibition_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("is_email_white_space_prohibition_enabled", "bad_type", "default_substituted");
            }
        }
        if ( o.has("new_auth_sdk_config") ) {
            obj.setNewAuthSdkConfig(parseNewAuthSdkConfig(o.getJSONObject("new_auth_sdk_config")));
        }
        // This point is reached only if no nested section threw an exception. Rejected scalar keys
        // have already been reported and left at their defaults.
        return obj;
    }
}
