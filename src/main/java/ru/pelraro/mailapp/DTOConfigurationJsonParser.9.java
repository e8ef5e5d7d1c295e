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
 * Converts JSON configuration into configuration objects.
 */
public class DTOConfigurationJsonParser {
	/**
	 * Receives every type or value error found while parsing, so each one is reported instead of
	 * thrown.
	 */
	private AnalyticsSender analyticsSender;

	/**
	 * Field errors here are caught one at a time, so a bad "enabled" still lets "cdn_host" and
	 * "release_manifest_path" be read.
	 */
	private DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle parseAutoUpdateOfflineBundle(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl.AutoUpdateOfflineBundleImpl result = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl.AutoUpdateOfflineBundleImpl();
		if (jsonObject.has("enabled")) {
			try {
				result.setEnabled(jsonObject.getBoolean("enabled"));
			} catch (JSONException ignored) {
				// The error report carries only the bare key, so "enabled" failing here is
				// reported the same as "enabled" failing in any other section.
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		// The nested lookup is outside any try, so a "preferred_version" that is not an object
		// throws out of this method and drops the whole bundle.
		if (jsonObject.has("preferred_version")) {
			result.setPreferredVersion(parsePreferredVersion(jsonObject.getJSONObject("preferred_version")));
		}
		if (jsonObject.has("cdn_host")) {
			try {
				result.setCdnHost(jsonObject.getString("cdn_host"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("cdn_host", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("release_manifest_path")) {
			try {
				result.setReleaseManifestPath(jsonObject.getString("release_manifest_path"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("release_manifest_path", "bad_type", "default_substituted");
			}
		}
		return result;
	}

	/**
	 * A bad "enabled" is reported and skipped, but a "not_support_types" that is not an array
	 * throws out of this method.
	 */
	private DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView parseMlInMailView(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.MlInMailViewImpl result = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.MlInMailViewImpl();
		if (jsonObject.has("enabled")) {
			try {
				result.setEnabled(jsonObject.getBoolean("enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		// Only the array lookup can throw here; errors inside the array are handled by the list
		// parser.
		if (jsonObject.has("not_support_types")) {
			result.setNotSupportTypes(parseNotSupportTypes(jsonObject.getJSONArray("not_support_types")));
		}
		return result;
	}

	private DTOConfiguration.Config.CreateEventFromEmailConfig parseCreateEventFromEmailConfig(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.CreateEventFromEmailConfigImpl result = new DTOConfigurationImpl.ConfigImpl.CreateEventFromEmailConfigImpl();
		if (jsonObject.has("enabled")) {
			try {
				result.setEnabled(jsonObject.getBoolean("enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		return result;
	}

	/**
	 * Reads the nested auth sections and flags. The key read for each setter is the one written
	 * beside it, whatever the setter is named.
	 */
	private DTOConfiguration.Config.AuthFlow parseAuthFlow(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.AuthFlowImpl result = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl();
		// Nested sections are read without a try, so a wrong type for "two_step_auth", "smartlock"
		// or "account_manager" aborts the whole AuthFlow parse.
		if (jsonObject.has("two_step_auth")) {
			result.setTwoStepAuth(parseTwoStepAuth(jsonObject.getJSONObject("two_step_auth")));
		}
		if (jsonObject.has("email_services_locale_independent_enabled")) {
			try {
				result.setPinEnabled(jsonObject.getBoolean("email_services_locale_independent_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("email_services_locale_independent_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("code_auth_enabled")) {
			try {
				result.setCookieLogin(jsonObject.getBoolean("code_auth_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("code_auth_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("code_auth_url")) {
			try {
				result.setRedirectUrl(jsonObject.getString("code_auth_url"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("code_auth_url", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("oauth_enabled")) {
			try {
				result.setSmartlockEnabled(jsonObject.getBoolean("oauth_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("oauth_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("refresh_token_update_allowed")) {
			try {
				result.setAutoLogin(jsonObject.getBoolean("refresh_token_update_allowed"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("refresh_token_update_allowed", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("new_logins_suppress_oauth")) {
			try {
				result.setCaptchaUrl(jsonObject.getString("new_logins_suppress_oauth"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("new_logins_suppress_oauth", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("existing_logins_suppress_oauth")) {
			try {
				result.setLogoutUrl(jsonObject.getString("existing_logins_suppress_oauth"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("existing_logins_suppress_oauth", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("multi_account_enabled")) {
			try {
				result.setReauthEnabled(jsonObject.getBoolean("multi_account_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("multi_account_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("smartlock")) {
			result.setSmartlock(parseSmartlock(jsonObject.getJSONObject("smartlock")));
		}
		if (jsonObject.has("account_manager")) {
			result.setAccountManager(parseAccountManager(jsonObject.getJSONObject("account_manager")));
		}
		return result;
	}

	/**
	 * The key read for each setter is the one written beside it. Every field is optional and
	 * handled on its own.
	 */
	private DTOConfiguration.Config.AuthFlow.TwoStepAuth parseTwoStepAuth(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.TwoStepAuthImpl result = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.TwoStepAuthImpl();
		if (jsonObject.has("skip_domain_chooser")) {
			try {
				result.setRequired(jsonObject.getBoolean("skip_domain_chooser"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("skip_domain_chooser", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("enabled")) {
			try {
				result.setEnabled(jsonObject.getBoolean("enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		// The allowed set is rebuilt on each call, and the check is case-insensitive. For example
		// "TOP" passes the check and is stored as "TOP", not as "top".
		if (jsonObject.has("enter_btn_position")) {
			try {
				Set<java.lang.String> set = new HashSet<>(Arrays.asList("top", "bottom"));
				String value = jsonObject.getString("enter_btn_position");

				// Locale.ENGLISH keeps the lowercasing independent of the device locale, so
				// letters such as "I" do not turn into locale-specific forms and fail the check.
				if (set.contains(value.toLowerCase(Locale.ENGLISH))) {
					result.setHint(value);
				} else {
					// An unknown value is reported as not accepted and nothing is set, so the
					// default stays. This is a different report from the type error below.
					analyticsSender.sendParsingConfigError("enter_btn_position", "bad_value", "configuration_not_accepted");
				}
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("enter_btn_position", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("immediate_code_auth_enabled")) {
			try {
				result.setRememberMe(jsonObject.getBoolean("immediate_code_auth_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("immediate_code_auth_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("code_auth_enabled")) {
			try {
				result.setBackupEnabled(jsonObject.getBoolean("code_auth_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("code_auth_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("immediate_code_auth_url")) {
			try {
				result.setSuccessUrl(jsonObject.getString("immediate_code_auth_url"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("immediate_code_auth_url", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("use_provider_info")) {
			try {
				result.setFallback(jsonObject.getBoolean("use_provider_info"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("use_provider_info", "bad_type", "default_substituted");
			}
		}
		return result;
	}

	/**
	 * "survey_id" is read as a long and "repeat_after_days" as an int. A value that cannot be read
	 * as that number is reported and leaves the default.
	 */
	private DTOConfiguration.Config.CurrentSurvey parseCurrentSurvey(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.CurrentSurveyImpl result = new DTOConfigurationImpl.ConfigImpl.CurrentSurveyImpl();
		if (jsonObject.has("survey_id")) {
			try {
				result.setSurveyId(jsonObject.getLong("survey_id"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("survey_id", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("repeat_after_days")) {
			try {
				result.setSurveyStatus(jsonObject.getInt("repeat_after_days"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("repeat_after_days", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("webview_url")) {
			try {
				result.setSurveyUrl(jsonObject.getString("webview_url"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("webview_url", "bad_type", "default_substituted");
			}
		}
		return result;
	}

	/**
	 * This differs from parseSearchHasUnreadMail only in which list parser reads "overflow".
	 */
	private DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail parseSearchNoUnreadMail(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl.SearchNoUnreadMailImpl result = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl.SearchNoUnreadMailImpl();
		if (jsonObject.has("main")) {
			try {
				result.setMain(jsonObject.getString("main"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("main", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("overflow")) {
			// A non-array "overflow" throws out of this method. Bad elements inside it are the
			// list parser's concern.
			result.setOverflow(parseOverflowStrings(jsonObject.getJSONArray("overflow")));
		}
		return result;
	}

	private DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail parseSearchHasUnreadMail(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl.SearchHasUnreadMailImpl result = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl.SearchHasUnreadMailImpl();
		if (jsonObject.has("main")) {
			try {
				result.setMain(jsonObject.getString("main"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("main", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("overflow")) {
			result.setOverflow(parseOverflowValues(jsonObject.getJSONArray("overflow")));
		}
		return result;
	}

	/**
	 * All three enum-like fields follow the same rule: the value is checked in lower case but
	 * stored as given, and an unknown value leaves the default.
	 */
	private DTOConfiguration.Config.Miniapps parseMiniapps(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.MiniappsImpl result = new DTOConfigurationImpl.ConfigImpl.MiniappsImpl();
		if (jsonObject.has("usage")) {
			try {
				Set<String> set = new HashSet<>(Arrays.asList("disabled", "no_auth", "auth"));
				String value = jsonObject.getString("usage");
				if (set.contains(value.toLowerCase(Locale.ENGLISH))) {
					result.setUsage(value);
				} else {
					analyticsSender.sendParsingConfigError("usage", "bad_value", "configuration_not_accepted");
				}
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("usage", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("miniapps_catalog_in_more_tab_usage")) {
			try {
				// The catalog mode accepts exactly these three spellings, compared
				// case-insensitively.
				Set<String> set = new HashSet<>(Arrays.asList("disabled", "enabled_for_signed_in_vk_connect_users", "enabled_for_all_users"));
				String value = jsonObject.getString("miniapps_catalog_in_more_tab_usage");

				if (set.contains(value.toLowerCase(Locale.ENGLISH))) {
					result.setLauncherMode(value);
				} else {
					analyticsSender.sendParsingConfigError("miniapps_catalog_in_more_tab_usage", "bad_value", "configuration_not_accepted");
				}
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("miniapps_catalog_in_more_tab_usage", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("app_url")) {
			try {
				result.setHomeUrl(jsonObject.getString("app_url"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("app_url", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("url_type")) {
			try {
				Set<String> set = new HashSet<>(Arrays.asList("direct", "indirect"));
				String value = jsonObject.getString("url_type");

				if (set.contains(value.toLowerCase(Locale.ENGLISH))) {
					result.setOpenType(value);
				} else {
					analyticsSender.sendParsingConfigError("url_type", "bad_value", "configuration_not_accepted");
				}
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("url_type", "bad_type", "default_substituted");
			}
		}
		return result;
	}

	private DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig parseMetaThreadsPromoConfig(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl.MetaThreadsPromoConfigImpl result = new DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl.MetaThreadsPromoConfigImpl();
		if (jsonObject.has("enabled")) {
			try {
				result.setEnabled(jsonObject.getBoolean("enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("start_counter")) {
			try {
				result.setStartCounter(jsonObject.getInt("start_counter"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("start_counter", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("version")) {
			try {
				result.setVersion(jsonObject.getInt("version"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("version", "bad_type", "default_substituted");
			}
		}
		return result;
	}

	private DTOConfiguration.Config.AdConfig.Design.CtaFont parseCtaFont(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.CtaFontImpl result = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.CtaFontImpl();
		if (jsonObject.has("size")) {
			try {
				result.setSize(jsonObject.getInt("size"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("size", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("bold")) {
			try {
				result.setBold(jsonObject.getBoolean("bold"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("bold", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("italic")) {
			try {
				result.setItalic(jsonObject.getBoolean("italic"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("italic", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("underlined")) {
			try {
				result.setUnderline(jsonObject.getBoolean("underlined"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("underlined", "bad_type", "default_substituted");
			}
		}
		return result;
	}

	/**
	 * Both fields are read as longs. A fractional or non-numeric value is reported and the default
	 * is kept.
	 */
	private DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling parseUiStartAnrSamplingProfiling(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.UiStartAnrSamplingProfilingImpl result = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.UiStartAnrSamplingProfilingImpl();
		if (jsonObject.has("probability")) {
			try {
				result.setProbability(jsonObject.getLong("probability"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("interesting_duration")) {
			try {
				result.setInterestingDuration(jsonObject.getLong("interesting_duration"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("interesting_duration", "bad_type", "default_substituted");
			}
		}
		return result;
	}

	/**
	 * All flat list parsers share one try around the whole loop. The first element of the wrong
	 * type stops the loop, and the elements read before it are still returned. For example [1, 2,
	 * "x", 4] yields [1, 2] and one report. An empty array yields an empty list.
	 */
	private List<Long> parseFolders(JSONArray jsonArray) throws JSONException, RequiredFieldException {
		List<Long> result = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				result.add(jsonArray.getLong(i));
			}
		} catch (JSONException ignored) {
			analyticsSender.sendParsingConfigError("folders", "bad_type", "default_substituted");
		}
		return result;
	}

	private List<String> parseCriticalUrls(JSONArray jsonArray) throws JSONException, RequiredFieldException {
		List<String> result = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				result.add(jsonArray.getString(i));
			}
		} catch (JSONException ignored) {
			analyticsSender.sendParsingConfigError("critical_urls", "bad_type", "default_substituted");
		}
		return result;
	}

	private List<String> parseForbiddenBundleKeys(JSONArray jsonArray) throws JSONException, RequiredFieldException {
		List<String> result = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				result.add(jsonArray.getString(i));
			}
		} catch (JSONException ignored) {
			analyticsSender.sendParsingConfigError("forbidden_bundle_keys", "bad_type", "default_substituted");
		}
		return result;
	}

	/**
	 * Unlike the flat lists, an unknown but well-typed value is skipped on its own and the loop
	 * continues. For example ["agenda", "week", "DAY"] yields ["agenda", "DAY"] and one
	 * "bad_value" report. A wrong-typed element still ends the loop at that point.
	 */
	private List<String> parsePortalEnabledViews(JSONArray jsonArray) throws JSONException, RequiredFieldException {
		Set<String> set = new HashSet<>(Arrays.asList("agenda", "day"));
		List<String> result = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				String value = jsonArray.getString(i);

				if (set.contains(value.toLowerCase(Locale.ENGLISH))) {
					result.add(value);
				} else {
					// One report is sent per rejected element, so several unknown values produce
					// several reports.
					analyticsSender.sendParsingConfigError("portal_enabled_views", "bad_value", "configuration_not_accepted");
				}
			}
		} catch (JSONException ignored) {
			analyticsSender.sendParsingConfigError("portal_enabled_views", "bad_type", "default_substituted");
		}
		return result;
	}

	/**
	 * Same rules as parsePortalEnabledViews, with the six allowed categories below.
	 */
	private List<String> parseSearchCategories(JSONArray jsonArray) throws JSONException, RequiredFieldException {
		Set<String> set = new HashSet<>(Arrays.asList("order", "finance", "registration", "travel", "event", "official"));
		List<String> result = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				String value = jsonArray.getString(i);

				if (set.contains(value.toLowerCase(Locale.ENGLISH))) {
					result.add(value);
				} else {
					analyticsSender.sendParsingConfigError("search_categories", "bad_value", "configuration_not_accepted");
				}
			}
		} catch (JSONException ignored) {
			analyticsSender.sendParsingConfigError("search_categories", "bad_type", "default_substituted");
		}
		return result;
	}

	private List<Long> parseAvailableFolderIds(JSONArray jsonArray) throws JSONException, RequiredFieldException {
		List<Long> result = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				result.add(jsonArray.getLong(i));
			}
		} catch (JSONException ignored) {
			analyticsSender.sendParsingConfigError("available_folder_ids", "bad_type", "default_substituted");
		}
		return result;
	}

	private List<String> parseForegroundNotReloadable(JSONArray jsonArray) throws JSONException, RequiredFieldException {
		List<String> result = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				result.add(jsonArray.getString(i));
			}
		} catch (JSONException ignored) {
			analyticsSender.sendParsingConfigError("foreground_not_reloadable", "bad_type", "default_substituted");
		}
		return result;
	}

	private List<String> parsePortalCriticalUrls(JSONArray jsonArray) throws JSONException, RequiredFieldException {
		List<String> result = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				result.add(jsonArray.getString(i));
			}
		} catch (JSONException ignored) {
			analyticsSender.sendParsingConfigError("portal_critical_urls", "bad_type", "default_substituted");
		}
		return result;
	}

	private List<String> parsePortalAuthFailedUrls(JSONArray jsonArray) throws JSONException, RequiredFieldException {
		List<String> result = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				result.add(jsonArray.getString(i));
			}
		} catch (JSONException ignored) {
			analyticsSender.sendParsingConfigError("portal_auth_failed_urls", "bad_type", "default_substituted");
		}
		return result;
	}

	/**
	 * This method has no try at all, so any value that getString cannot read throws to the caller
	 * and no partial map is returned. Keys are unique within a JSONObject, so none are
	 * overwritten. An empty object gives an empty map, and iteration order is not kept.
	 */
	private Map<String, String> parseStringMap(JSONObject jsonObject) throws JSONException, RequiredFieldException {
		Map<String, String> result = new HashMap<>();
		Iterator<String> iter = jsonObject.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			result.put(key, jsonObject.getString(key));
		}
		return result;
	}

}
