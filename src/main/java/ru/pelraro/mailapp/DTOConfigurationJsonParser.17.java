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
 * Maps raw configuration JSON onto the DTOConfigurationImpl setters. Fields come in two kinds.
 * Optional fields are read only when present; a wrong type is reported as
 * "bad_type"/"default_substituted" and the setter is skipped, so the object keeps whatever default
 * it already holds. Required fields report "configuration_not_accepted" and throw
 * RequiredFieldException, which fails the enclosing object.
 */
public class DTOConfigurationJsonParser {
	private AnalyticsSender analyticsSender;

	/**
	 * Entries are compared case-insensitively but stored exactly as written, so "Dots" is kept as
	 * "Dots". An entry outside the set is dropped and reported, and the loop goes on. A type error
	 * stops the loop, so the result keeps only the entries read before it.
	 */
	private List<String> parseAllowedChangeCategoryTypes(JSONArray array) throws JSONException, RequiredFieldException {
		// Rebuilt on every call; the values must stay lower case because the lookup lowercases the
		// input first.
		Set<String> ALLOWED_VALUES = new HashSet<>(Arrays.asList("dots", "plate"));
		List<String> allowed_change_category_type = new ArrayList<>();
		try {
			for(int i=0; i<array.length(); i++) {
				String element = array.getString(i);
				//noinspection ConstantConditions
				if(ALLOWED_VALUES.contains(element.toLowerCase(Locale.ENGLISH)))
					allowed_change_category_type.add(element);
				else
					analyticsSender.sendParsingConfigError("allow_change_existing_category_in", "bad_value", "configuration_not_accepted");
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("allow_change_existing_category_in", "bad_type", "default_substituted");
		}
		
        return allowed_change_category_type;
	}

	/**
	 * Each getJSONArray call here sits outside any try, so a present key holding a non-array
	 * throws JSONException out of this method. That is unlike the boolean field, whose type error
	 * is only reported.
	 */
	private DTOConfiguration.Config.ChangeCategoryConfig parseChangeCategoryConfig(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.ChangeCategoryConfigImpl changeCategoryConfig = new DTOConfigurationImpl.ConfigImpl.ChangeCategoryConfigImpl();
		
		if(object.has("allow_change_existing_category_in"))
			changeCategoryConfig.setAllowChangeExistingCategoryIn(parseAllowedChangeCategoryTypes(object.getJSONArray("allow_change_existing_category_in")));
		if(object.has("allow_assign_category_in"))
			changeCategoryConfig.setAllowAssignCategoryIn(parseAllowAssignCategoryIn(object.getJSONArray("allow_assign_category_in")));
		
		// A missing key leaves the default untouched and sends no report; only a value of the
		// wrong type is reported.
		if(object.has("allow_filter_creation")) 
			try {
				changeCategoryConfig.setAllowFilterCreation(object.getBoolean("allow_filter_creation"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("allow_filter_creation", "bad_type", "default_substituted");
			}
		
		if(object.has("transaction_categories_order"))
			changeCategoryConfig.setTransactionCategoriesOrder(parseTransactionCategoriesOrder(object.getJSONArray("transaction_categories_order")));
        return changeCategoryConfig;
	}

	/**
	 * "values" is parsed before "size", so a RequiredFieldException from a bad drawable value
	 * comes out first even when "size" is also wrong.
	 */
	private DTOConfiguration.Config.Resources.Drawable parseDrawable(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.ResourcesImpl.DrawableImpl drawable = new DTOConfigurationImpl.ConfigImpl.ResourcesImpl.DrawableImpl();
		
		if(object.has("values"))
			drawable.setValues(parseDrawableValues(object.getJSONArray("values")));
		
		// "size" is required. Missing, non-string and out-of-set values all report "bad_value" and
		// throw, unlike the optional enum fields elsewhere, which only report.
		if(!object.has("size")) {
			analyticsSender.sendParsingConfigError("size", "bad_value", "configuration_not_accepted");
			throw new RequiredFieldException("size");
		} else {
			try {
				// Same case-insensitive rule as the other enum checks: "Large" passes and is
				// stored as "Large".
				Set<String> ALLOWED_VALUES = new HashSet<>(Arrays.asList("small", "normal", "large", "xlarge"));
				String element = object.getString("size");
				//noinspection ConstantConditions
				if(ALLOWED_VALUES.contains(element.toLowerCase(Locale.ENGLISH)))
					drawable.setSize(element);
				else {
					analyticsSender.sendParsingConfigError("size", "bad_value", "configuration_not_accepted");
					throw new RequiredFieldException("size");
				}
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("size", "bad_value", "configuration_not_accepted");
				throw new RequiredFieldException("size");
			}
		}
		
        return drawable;
	}

	/**
	 * Copies strings in order with no validation. On a type error it returns the prefix read so
	 * far, e.g. two good entries followed by a bad one give a list of two.
	 */
	private List<String> parseInterceptUrls(JSONArray array) throws JSONException, RequiredFieldException {
		List<String> intercept_request_urls = new ArrayList<>();
		try {
			for(int i=0; i<array.length(); i++) {
				String element = array.getString(i);
				intercept_request_urls.add(element);
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("intercept_request_urls", "bad_type", "default_substituted");
		}
		
        return intercept_request_urls;
	}

	private DTOConfiguration.Config.OAuthButtonConfig parseOAuthButtonConfig(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.OAuthButtonConfigImpl oAuthButtonConfig = new DTOConfigurationImpl.ConfigImpl.OAuthButtonConfigImpl();
		
		if(object.has("show_email")) 
			try {
				oAuthButtonConfig.setShowEmail(object.getBoolean("show_email"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("show_email", "bad_type", "default_substituted");
			}
		if(object.has("show_user_info_multiple_accounts")) 
			try {
				oAuthButtonConfig.setShowUserInfoMultipleAccounts(object.getBoolean("show_user_info_multiple_accounts"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("show_user_info_multiple_accounts", "bad_type", "default_substituted");
			}
        return oAuthButtonConfig;
	}

	private DTOConfiguration.Config.PushPromoConfig parsePushPromoConfig(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.PushPromoConfigImpl pushPromoConfig = new DTOConfigurationImpl.ConfigImpl.PushPromoConfigImpl();
		
		// Each optional field sits in its own try, so one bad type does not stop the remaining
		// fields from being read.
		if(object.has("plate_enabled")) 
			try {
				pushPromoConfig.setPlateEnabled(object.getBoolean("plate_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("plate_enabled", "bad_type", "default_substituted");
			}
		if(object.has("days_delay_if_not_enabled_push")) 
			try {
				// getInt is used, so a value that does not fit an int is reported as "bad_type"
				// and the default is kept.
				pushPromoConfig.setDaysDelayIfNotEnabledPush(object.getInt("days_delay_if_not_enabled_push"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("days_delay_if_not_enabled_push", "bad_type", "default_substituted");
			}
        return pushPromoConfig;
	}

	private DTOConfiguration.Config.SocialLogin parseSocialLogin(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.SocialLoginImpl socialLogin = new DTOConfigurationImpl.ConfigImpl.SocialLoginImpl();
		
		if(object.has("vkconnect_host")) 
			try {
				socialLogin.setVkconnectHost(object.getString("vkconnect_host"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("vkconnect_host", "bad_type", "default_substituted");
			}
		if(object.has("vkconnect_signup_enabled")) 
			try {
				socialLogin.setVkconnectSignupEnabled(object.getBoolean("vkconnect_signup_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("vkconnect_signup_enabled", "bad_type", "default_substituted");
			}
		if(object.has("vkconnect_login_enabled")) 
			try {
				socialLogin.setVkconnectLoginEnabled(object.getBoolean("vkconnect_login_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("vkconnect_login_enabled", "bad_type", "default_substituted");
			}
		if(object.has("super_app_kit_enabled")) 
			try {
				socialLogin.setSuperAppKitEnabled(object.getBoolean("super_app_kit_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("super_app_kit_enabled", "bad_type", "default_substituted");
			}
		if(object.has("super_app_kit_libverify_enabled")) 
			try {
				socialLogin.setSuperAppKitLibverifyEnabled(object.getBoolean("super_app_kit_libverify_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("super_app_kit_libverify_enabled", "bad_type", "default_substituted");
			}
		if(object.has("vkconnect_scopes")) 
			try {
				socialLogin.setVkconnectScopes(object.getString("vkconnect_scopes"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("vkconnect_scopes", "bad_type", "default_substituted");
			}
		if(object.has("onetap_enabled")) 
			try {
				socialLogin.setOnetapEnabled(object.getBoolean("onetap_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("onetap_enabled", "bad_type", "default_substituted");
			}
		if(object.has("force_vk_reg_enabled")) 
			try {
				socialLogin.setForceVkRegEnabled(object.getBoolean("force_vk_reg_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("force_vk_reg_enabled", "bad_type", "default_substituted");
			}
		if(object.has("vk_reg_with_only_email")) 
			try {
				socialLogin.setVkRegWithOnlyEmail(object.getBoolean("vk_reg_with_only_email"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("vk_reg_with_only_email", "bad_type", "default_substituted");
			}
		if(object.has("vk_reg_with_full_data")) 
			try {
				socialLogin.setVkRegWithFullData(object.getBoolean("vk_reg_with_full_data"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("vk_reg_with_full_data", "bad_type", "default_substituted");
			}
		// Placed after all scalar fields; a non-array here throws after the earlier setters have
		// already run on an object that is then discarded.
		if(object.has("vk_bind_login_suggested_domains"))
			socialLogin.setVkBindLoginSuggestedDomains(parseVkBindLoginSuggestedDomains(object.getJSONArray("vk_bind_login_suggested_domains")));
        return socialLogin;
	}

	/**
	 * Same prefix-on-error behaviour as parseInterceptUrls; duplicates are kept because the result
	 * is a List.
	 */
	private List<String> parseAllowedMerchants(JSONArray array) throws JSONException, RequiredFieldException {
		List<String> allowed_merchants = new ArrayList<>();
		try {
			for(int i=0; i<array.length(); i++) {
				String element = array.getString(i);
				allowed_merchants.add(element);
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("allowed_merchants", "bad_type", "default_substituted");
		}
		
        return allowed_merchants;
	}

	private DTOConfiguration.Config.ClickerConfig parseClickerConfig(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.ClickerConfigImpl clickerConfig = new DTOConfigurationImpl.ConfigImpl.ClickerConfigImpl();
		
		if(object.has("enabled")) 
			try {
				clickerConfig.setEnabled(object.getBoolean("enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		if(object.has("link_url")) 
			try {
				clickerConfig.setLinkUrl(object.getString("link_url"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("link_url", "bad_type", "default_substituted");
			}
		if(object.has("api_url")) 
			try {
				clickerConfig.setApiUrl(object.getString("api_url"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("api_url", "bad_type", "default_substituted");
			}
		if(object.has("is_external_links_warning_enabled")) 
			try {
				clickerConfig.setExternalLinksWarningEnabled(object.getBoolean("is_external_links_warning_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("is_external_links_warning_enabled", "bad_type", "default_substituted");
			}
		if(object.has("is_external_links_warning_deeplink_skip_enabled")) 
			try {
				clickerConfig.setExternalLinksWarningDeeplinkSkipEnabled(object.getBoolean("is_external_links_warning_deeplink_skip_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("is_external_links_warning_deeplink_skip_enabled", "bad_type", "default_substituted");
			}
        return clickerConfig;
	}

	/**
	 * No error handling here: one drawable failing its required "size" check, or an element that
	 * is not an object, aborts the whole list by propagating the exception.
	 */
	private List<DTOConfiguration.Config.Resources.Drawable> parseDrawableList(JSONArray array) throws JSONException, RequiredFieldException {
		List<DTOConfiguration.Config.Resources.Drawable> list = new ArrayList<>();
		for(int i=0; i<array.length(); i++)
			list.add(parseDrawable(array.getJSONObject(i)));
        return list;
	}


	/**
	 * Unlike the list parsers, this has no try, so a value that getString rejects propagates
	 * JSONException and no analytics event is sent. Key order comes from the JSONObject iterator
	 * and is lost in the HashMap.
	 */
	private Map<String, String> parseStringMap(JSONObject object) throws JSONException, RequiredFieldException {
		Map<String, String> map = new HashMap<>();
		Iterator<String> keys = object.keys();
		while(keys.hasNext()) {
			String key = keys.next();
			String element = object.getString(key);
			map.put(key, element);
		}
        return map;
	}

	private DTOConfiguration.Config.TrustedMailConfig.OfficialConfig parseOfficialConfig(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl.OfficialConfigImpl officialConfig = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl.OfficialConfigImpl();
		
		if(object.has("enabled_on_list")) 
			try {
				officialConfig.setEnabledOnList(object.getBoolean("enabled_on_list"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled_on_list", "bad_type", "default_substituted");
			}
		if(object.has("enabled_on_read_mail")) 
			try {
				officialConfig.setEnabledOnReadMail(object.getBoolean("enabled_on_read_mail"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled_on_read_mail", "bad_type", "default_substituted");
			}
		if(object.has("highlight_official")) 
			try {
				officialConfig.setHighlightOfficial(object.getBoolean("highlight_official"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("highlight_official", "bad_type", "default_substituted");
			}
		if(object.has("highlight_official_newsletter")) 
			try {
				officialConfig.setHighlightOfficialNewsletter(object.getBoolean("highlight_official_newsletter"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("highlight_official_newsletter", "bad_type", "default_substituted");
			}
		if(object.has("enabled_official_metathread")) 
			try {
				officialConfig.setEnabledOfficialMetathread(object.getBoolean("enabled_official_metathread"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled_official_metathread", "bad_type", "default_substituted");
			}
		if(object.has("show_sign_in_metathread")) 
			try {
				officialConfig.setShowSignInMetathread(object.getBoolean("show_sign_in_metathread"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("show_sign_in_metathread", "bad_type", "default_substituted");
			}
        return officialConfig;
	}

	private DTOConfiguration.Config.PushTypes parsePushTypes(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.PushTypesImpl pushTypes = new DTOConfigurationImpl.ConfigImpl.PushTypesImpl();
		
		if(object.has("type")) 
			try {
				pushTypes.setType(object.getString("type"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("type", "bad_type", "default_substituted");
			}
		// Type errors on the nested arrays propagate, while "type" alone is reported and skipped.
		if(object.has("categories"))
			pushTypes.setCategories(parseCategories(object.getJSONArray("categories")));
		if(object.has("buttons"))
			pushTypes.setButtons(parseButtons(object.getJSONArray("buttons")));
		if(object.has("buttons_for_wear"))
			pushTypes.setButtonsForWear(parseButtonsForWear(object.getJSONArray("buttons_for_wear")));
        return pushTypes;
	}

	private DTOConfiguration.Config.StatementStatusesPlateConfig parseStatementStatusesPlateConfig(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.StatementStatusesPlateConfigImpl statementStatusesPlateConfig = new DTOConfigurationImpl.ConfigImpl.StatementStatusesPlateConfigImpl();
		
		if(object.has("in_thread_enabled")) 
			try {
				statementStatusesPlateConfig.setInThreadEnabled(object.getBoolean("in_thread_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("in_thread_enabled", "bad_type", "default_substituted");
			}
        return statementStatusesPlateConfig;
	}

	/**
	 * getInt failing partway keeps the earlier elements: [1, "x", 3] yields [1] plus one
	 * "bad_type" report, not an empty list.
	 */
	private List<Integer> parseAllowedNpcTypes(JSONArray array) throws JSONException, RequiredFieldException {
		List<Integer> allowed_npc_types = new ArrayList<>();
		try {
			for(int i=0; i<array.length(); i++) {
				Integer element = array.getInt(i);
				allowed_npc_types.add(element);
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("allowed_npc_types", "bad_type", "default_substituted");
		}
		
        return allowed_npc_types;
	}

	private DTOConfiguration.Config.Promo.PromoPlate.CloseButton parseCloseButton(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl closeButton = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl();
		
		// Delegates to parseClosePayload without a try, so its exceptions propagate to the caller.
		if(object.has("payload"))
			closeButton.setPayload(parseClosePayload(object.getJSONObject("payload")));
        return closeButton;
	}

	/**
	 * Both "key" and "value" are required, and "key" is checked first, so an object missing both
	 * reports only "key".
	 */
	private DTOConfiguration.Config.Resources.Drawable.DrawableValue parseDrawableValue(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.ResourcesImpl.DrawableImpl.DrawableValueImpl drawableValue = new DTOConfigurationImpl.ConfigImpl.ResourcesImpl.DrawableImpl.DrawableValueImpl();
		
		if(!object.has("key")) {
			analyticsSender.sendParsingConfigError("key", "bad_value", "configuration_not_accepted");
			throw new RequiredFieldException("key");
		} else {
			try {
				drawableValue.setKey(object.getString("key"));
			}
			catch (JSONException e) {
				analyticsSender.sendParsingConfigError("key", "bad_value", "configuration_not_accepted");
				throw new RequiredFieldException("key");
			}
		}
		if(!object.has("value")) {
			analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
			throw new RequiredFieldException("value");
		} else {
			try {
				drawableValue.setValue(object.getString("value"));
			}
			catch (JSONException e) {
				analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
				throw new RequiredFieldException("value");
			}
		}
		
        return drawableValue;
	}

	/**
	 * An out-of-set promo_type only reports "configuration_not_accepted" and leaves the setter
	 * uncalled; it does not throw, because this field is optional.
	 */
	private DTOConfiguration.Config.KasperskyConfig parseKasperskyConfig(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.KasperskyConfigImpl kasperskyConfig = new DTOConfigurationImpl.ConfigImpl.KasperskyConfigImpl();
		
		if(object.has("promo_type")) 
			try {
				// Comparison is against lowercased input, so the entries must remain lower case.
				Set<String> ALLOWED_VALUES = new HashSet<>(Arrays.asList("none", "in_account_drawer", "in_account_drawer_with_later", "backdrop", "backdrop_with_later"));
				String element = object.getString("promo_type");
				//noinspection ConstantConditions
				if(ALLOWED_VALUES.contains(element.toLowerCase(Locale.ENGLISH)))
					kasperskyConfig.setPromoType(element);
				else
					analyticsSender.sendParsingConfigError("promo_type", "bad_value", "configuration_not_accepted");
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("promo_type", "bad_type", "default_substituted");
			}
		if(object.has("antivirus_item_enabled")) 
			try {
				kasperskyConfig.setAntivirusItemEnabled(object.getBoolean("antivirus_item_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("antivirus_item_enabled", "bad_type", "default_substituted");
			}
		if(object.has("show_info_enabled")) 
			try {
				kasperskyConfig.setShowInfoEnabled(object.getBoolean("show_info_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("show_info_enabled", "bad_type", "default_substituted");
			}
		if(object.has("info_btn_link")) 
			try {
				kasperskyConfig.setInfoBtnLink(object.getString("info_btn_link"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("info_btn_link", "bad_type", "default_substituted");
			}
		if(object.has("safe_attach_plate")) 
			try {
				kasperskyConfig.setSafeAttachPlate(object.getInt("safe_attach_plate"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("safe_attach_plate", "bad_type", "default_substituted");
			}
		// As with other nested arrays, a non-array value here throws out of this method instead of
		// being reported.
		if(object.has("safe_attach_plate_exclude_folders"))
			kasperskyConfig.setSafeAttachPlateExcludeFolders(parseLongList(object.getJSONArray("safe_attach_plate_exclude_folders")));
        return kasperskyConfig;
	}

	private List<String> parseOfflineCriticalUrls(JSONArray array) throws JSONException, RequiredFieldException {
		List<String> offline_critical_urls = new ArrayList<>();
		try {
			for(int i=0; i<array.length(); i++) {
				String element = array.getString(i);
				offline_critical_urls.add(element);
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("offline_critical_urls", "bad_type", "default_substituted");
		}
		
        return offline_critical_urls;
	}

	/**
	 * Any single push type whose nested arrays fail to parse aborts the entire list.
	 */
	private List<DTOConfiguration.Config.PushTypes> parsePushTypesList(JSONArray array) throws JSONException, RequiredFieldException {
		List<DTOConfiguration.Config.PushTypes> list = new ArrayList<>();
		for(int i=0; i<array.length(); i++)
			list.add(parsePushTypes(array.getJSONObject(i)));
        return list;
	}



	/**
	 * Both fields are required. "url" is validated first, so a missing url masks a bad type.
	 * "type" must match the set case-insensitively; otherwise the statistics object is rejected
	 * with RequiredFieldException.
	 */
	private DTOConfiguration.Config.Promo.PromoPlate.Statistics parseStatistics(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.StatisticsImpl statistics = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.StatisticsImpl();
		
		if(!object.has("url")) {
			analyticsSender.sendParsingConfigError("url", "bad_value", "configuration_not_accepted");
			throw new RequiredFieldException("url");
		} else {
			try {
				statistics.setUrl(object.getString("url"));
			}
			catch (JSONException e) {
				analyticsSender.sendParsingConfigError("url", "bad_value", "configuration_not_accepted");
				throw new RequiredFieldException("url");
			}
		}
		if(!object.has("type")) {
			analyticsSender.sendParsingConfigError("type", "bad_value", "configuration_not_accepted");
			throw new RequiredFieldException("type");
		} else {
			try {
				Set<String> ALLOWED_VALUES = new HashSet<>(Arrays.asList("closedbyuser", "click", "shownonscroll"));
				String element = object.getString("type");
				//noinspection ConstantConditions
				if(ALLOWED_VALUES.contains(element.toLowerCase(Locale.ENGLISH)))
					statistics.setType(element);
				else {
					analyticsSender.sendParsingConfigError("type", "bad_value", "configuration_not_accepted");
					throw new RequiredFieldException("type");
				}
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("type", "bad_value", "configuration_not_accepted");
				throw new RequiredFieldException("type");
			}
		}
		
        return statistics;
	}

	/**
	 * Reports use the key "alwaysHidden", not a snake_case name like the other fields. Unknown
	 * actions are dropped individually; a type error keeps the actions read so far.
	 */
	private List<String> parseAlwaysHiddenActions(JSONArray array) throws JSONException, RequiredFieldException {
		// The input is lowercased before lookup, so these entries must stay lower case.
		Set<String> ALLOWED_VALUES = new HashSet<>(Arrays.asList("move", "spam", "archive", "delete", "flag"));
		List<String> alwaysHidden = new ArrayList<>();
		try {
			for(int i=0; i<array.length(); i++) {
				String element = array.getString(i);
				//noinspection ConstantConditions
				if(ALLOWED_VALUES.contains(element.toLowerCase(Locale.ENGLISH)))
					alwaysHidden.add(element);
				else
					analyticsSender.sendParsingConfigError("alwaysHidden", "bad_value", "configuration_not_accepted");
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("alwaysHidden", "bad_type", "default_substituted");
		}
		
        return alwaysHidden;
	}

}
