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
 * Builds configuration DTOs from a JSON tree. Most fields are optional: a key that is absent
 * leaves the object's default in place, and a value of the wrong type is reported to analytics and
 * also leaves the default. Only the fields of promo feature conditions are required. Any failure
 * there throws RequiredFieldException, which the caller has to deal with.
 */
public class DTOConfigurationJsonParser {


	private AnalyticsSender analyticsSender;

	/**
	 * The try block wraps the whole loop, so the first element that is not a string stops parsing.
	 * Elements already read are kept, which means a partial list is returned instead of an empty
	 * default. For example, ["a", null, "b"] gives ["a"].
	 */
	private List<String> parseUrls(JSONArray jsonArray) throws JSONException, RequiredFieldException{
		List<String> list = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(jsonArray.getString(i));
			}
		}catch (JSONException e) {
			analyticsSender.sendParsingConfigError("urls", "bad_type", "default_substituted");
		}
		return list;
	}

	private DTOConfiguration.Config.AccountsPopup parseAccountsPopup(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.AccountsPopupImpl accountsPopup = new DTOConfigurationImpl.ConfigImpl.AccountsPopupImpl();
		if(jsonObject.has("enabled")) {
			try {
				// getBoolean also accepts the strings "true" and "false" in any case. Other values
				// keep the default and are reported.
				accountsPopup.setEnabled(jsonObject.getBoolean("enabled"));
			}catch (JSONException e) {
				// Errors are reported under the bare key name. "enabled" is shared by several
				// sections, so the analytics event on its own does not tell which section failed.
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("accounts_count")) {
			try {
				// getInt also accepts numeric strings and truncates doubles, so "3" and 3.9 both
				// give 3. A value like "abc" falls back to the default.
				accountsPopup.setAccountsCount(jsonObject.getInt("accounts_count"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("accounts_count", "bad_type", "default_substituted");
			}
		}
		return accountsPopup;
	}


	/**
	 * This follows the same rule as parseUrls: a bad element cuts the list off at that element,
	 * and everything before it is kept.
	 */
	private List<String> parseCaches(JSONArray jsonArray) throws JSONException, RequiredFieldException{
		List<String> list = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(jsonArray.getString(i));
			}
		}catch (JSONException e) {
			analyticsSender.sendParsingConfigError("caches", "bad_type", "default_substituted");
		}
		return list;
	}

	/**
	 * There is no try block here. An element that is not an object makes getJSONObject throw a
	 * JSONException out of this method, which aborts the parent parse instead of substituting a
	 * default.
	 */
	private List<DTOConfiguration.Config.DeeplinkSmartReply> parseDeeplinkSmartReplies(JSONArray jsonArray) throws JSONException, RequiredFieldException{
		List<DTOConfiguration.Config.DeeplinkSmartReply> list = new ArrayList<>();
		for (int i = 0; i < jsonArray.length(); i++) {
			list.add(parseDeeplinkSmartReply((jsonArray.getJSONObject(i))));
		}
		return list;
	}

	private DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark parseImagesDark(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.DarkImpl.ImagesDarkImpl imagesDark = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.DarkImpl.ImagesDarkImpl();
		if(jsonObject.has("name")) {
			try {
				imagesDark.setName(jsonObject.getString("name"));
			}catch (JSONException e) {
				// The image key names are the same for the dark and the light variants, so the
				// error reports from the two cannot be told apart.
				analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("small")) {
			try {
				imagesDark.setSmall(jsonObject.getString("small"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("small", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("normal")) {
			try {
				imagesDark.setNormal(jsonObject.getString("normal"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("normal", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("large")) {
			try {
				imagesDark.setLarge(jsonObject.getString("large"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("large", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("xlarge")) {
			try {
				imagesDark.setXlarge(jsonObject.getString("xlarge"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("xlarge", "bad_type", "default_substituted");
			}
		}
		return imagesDark;
	}

	/**
	 * This follows the same rule as parseUrls: a bad element cuts the list off at that element,
	 * and everything before it is kept.
	 */
	private List<String> parseNoBlacklistAdsFolders(JSONArray jsonArray) throws JSONException, RequiredFieldException{
		List<String> list = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(jsonArray.getString(i));
			}
		}catch (JSONException e) {
			analyticsSender.sendParsingConfigError("no_blacklist_ads_folders", "bad_type", "default_substituted");
		}
		return list;
	}

	private DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig parsePromoConfig(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl.PromoConfigImpl promoConfig = new DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl.PromoConfigImpl();
		if(jsonObject.has("enabled")) {
			try {
				promoConfig.setEnabled(jsonObject.getBoolean("enabled"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("type")) {
			try {
				promoConfig.setType(jsonObject.getInt("type"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("type", "bad_type", "default_substituted");
			}
		}
		return promoConfig;
	}

	private DTOConfiguration.Config.SecurityCheckup parseSecurityCheckup(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.SecurityCheckupImpl securityCheckup = new DTOConfigurationImpl.ConfigImpl.SecurityCheckupImpl();
		if(jsonObject.has("show_promo")) {
			try {
				securityCheckup.setShowPromo(jsonObject.getBoolean("show_promo"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("show_promo", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("days_after_registration")) {
			try {
				securityCheckup.setDaysAfterRegistration(jsonObject.getInt("days_after_registration"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("days_after_registration", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("show_period_days")) {
			try {
				securityCheckup.setShowPeriodDays(jsonObject.getInt("show_period_days"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("show_period_days", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("helper_await_timeout_ms")) {
			try {
				// getInt truncates any fractional part of the timeout and does not check the
				// range. Negative or zero values are stored as given.
				securityCheckup.setHelperAwaitTimeoutMs(jsonObject.getInt("helper_await_timeout_ms"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("helper_await_timeout_ms", "bad_type", "default_substituted");
			}
		}
		return securityCheckup;
	}

	private DTOConfiguration.Config.UserThemes parseUserThemes(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.UserThemesImpl userThemes = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl();
		List<DTOConfiguration.Config.UserThemes.ThemesData> tempThemes;
		// The nested array is read without a try block. If "themes_data" is not an array,
		// getJSONArray throws out of parseUserThemes; this is unlike the scalar fields, which fall
		// back to defaults.
		if(jsonObject.has("themes_data")){
			tempThemes = parseThemesDataList(jsonObject.getJSONArray("themes_data"));
			userThemes.setThemesData(tempThemes);
		}
		if(jsonObject.has("enabled")) {
			try {
				userThemes.setEnabled(jsonObject.getBoolean("enabled"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		return userThemes;
	}

	private DTOConfiguration.Config.MassOperationsMetaThread.Actions parseMassOperationsActions(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl actions = new DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl();
		// A nested object with the wrong type throws out of this method instead of being defaulted
		// and reported.
		if(jsonObject.has("has_unread_mail")){
			actions.setHasUnreadMail(parseHasUnreadMail(jsonObject.getJSONObject("has_unread_mail")));
		}
		if(jsonObject.has("no_unread_mail")){
			actions.setNoUnreadMail(parseNoUnreadMail(jsonObject.getJSONObject("no_unread_mail")));
		}
		return actions;
	}

	private DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode parseCalendarOfflineMode(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl calendarOfflineMode = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl();
		if(jsonObject.has("enabled")) {
			try {
				calendarOfflineMode.setEnabled(jsonObject.getBoolean("enabled"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		// A nested array or object of the wrong type (this key and the two below) throws out of
		// the method without an analytics event.
		if(jsonObject.has("intercept_request_urls")){
			calendarOfflineMode.setInterceptRequestUrls(parseInterceptUrls(jsonObject.getJSONArray("intercept_request_urls")));
		}
		if(jsonObject.has("offline_critical_urls")){
			calendarOfflineMode.setOfflineCriticalUrls(parseOfflineCriticalUrls(jsonObject.getJSONArray("offline_critical_urls")));
		}
		if(jsonObject.has("auto_update_offline_bundle")){
			calendarOfflineMode.setAutoUpdateOfflineBundle(parseAutoUpdateOfflineBundle(jsonObject.getJSONObject("auto_update_offline_bundle")));
		}
		return calendarOfflineMode;
	}

	private DTOConfiguration.Config.AdConfig.Design parseAdDesign(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl design = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl();
		if(jsonObject.has("new_ad_style")) {
			try {
				design.setNewAdStyle(jsonObject.getBoolean("new_ad_style"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("new_ad_style", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("show_close")) {
			try {
				design.setShowClose(jsonObject.getBoolean("show_close"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("show_close", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("square_icon")) {
			try {
				design.setSquareIcon(jsonObject.getBoolean("square_icon"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("square_icon", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("colored_background")) {
			try {
				design.setColoredBackground(jsonObject.getBoolean("colored_background"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("colored_background", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("ads_icon_background_enabled")) {
			try {
				design.setAdsIconBackgroundEnabled(jsonObject.getBoolean("ads_icon_background_enabled"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("ads_icon_background_enabled", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("button_for_mt_multiformat_enabled")) {
			try {
				design.setButtonForMtMultiformatEnabled(jsonObject.getBoolean("button_for_mt_multiformat_enabled"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("button_for_mt_multiformat_enabled", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("show_disclaimer_duration")) {
			try {
				// getInt accepts any int and does not check the range, so a zero or negative
				// duration is stored as given.
				design.setShowDisclaimerDuration(jsonObject.getInt("show_disclaimer_duration"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("show_disclaimer_duration", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("label_visible")) {
			try {
				design.setLabelVisible(jsonObject.getBoolean("label_visible"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("label_visible", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("scalable_image")) {
			try {
				design.setScalableImage(jsonObject.getBoolean("scalable_image"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("scalable_image", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("multiformat_image_left")) {
			try {
				design.setMultiformatImageLeft(jsonObject.getBoolean("multiformat_image_left"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("multiformat_image_left", "bad_type", "default_substituted");
			}
		}
		// An unknown size is reported as "configuration_not_accepted" and the setter is skipped,
		// so the default size stays. Unlike clause, no exception is thrown, and the ad design is
		// still returned.
		if(jsonObject.has("banners_size")) {
			try {
				Set<String> bannersSizeVars = new HashSet<>(
						Arrays.asList("small",
								"medium",
								"big"));
				String bannersSize = jsonObject.getString("banners_size");
				// This is a case-insensitive check with the original casing kept. "Big" is
				// accepted and stored as "Big".
				if(bannersSizeVars.contains(bannersSize.toLowerCase(Locale.ENGLISH))) {
					design.setBannersSize(bannersSize);
				}else{
					analyticsSender.sendParsingConfigError("banners_size", "bad_value", "configuration_not_accepted");
				}
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("banners_size", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("bg_icon_dominate_color")) {
			try {
				design.setBgIconDominateColor(jsonObject.getBoolean("bg_icon_dominate_color"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("bg_icon_dominate_color", "bad_type", "default_substituted");
			}
		}
		// cta_font and popup_disclaimer are read without a try block, so a wrong type aborts the
		// whole design parse. This is unlike the scalar flags above.
		if(jsonObject.has("cta_font")) {
			design.setCtaFont(parseCtaFont(jsonObject.getJSONObject("cta_font")));
		}
		if(jsonObject.has("popup_disclaimer")) {
			design.setPopupDisclaimer(parsePopupDisclaimer(jsonObject.getJSONObject("popup_disclaimer")));
		}
		return design;
	}

	/**
	 * Same as parseDeeplinkSmartReplies: an element that is not an object throws out of this
	 * method and is not reported.
	 */
	private List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> parseImagesDarkList(JSONArray jsonArray) throws JSONException, RequiredFieldException{
		List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> list = new ArrayList<>();
		for (int i = 0; i < jsonArray.length(); i++) {
			list.add(parseImagesDark(jsonArray.getJSONObject(i)));
		}
		return list;
	}

	private DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail parseNoUnreadMail(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl.NoUnreadMailImpl noUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl.NoUnreadMailImpl();
		if(jsonObject.has("main")) {
			try {
				noUnreadMail.setMain(jsonObject.getString("main"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("main", "bad_type", "default_substituted");
			}
		}
		// If "overflow" is not an array, getJSONArray throws. Bad elements inside the array are
		// handled in parseOverflowList, which keeps the prefix read before the bad element.
		if(jsonObject.has("overflow")){
			noUnreadMail.setOverflow(parseOverflowList(jsonObject.getJSONArray("overflow")));
		}
		return noUnreadMail;
	}

	private DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions parsePromoFeatureConditions(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.PromoFeatureConfigImpl.PromoFeatureConditionsImpl promoFeatureConditions = new DTOConfigurationImpl.ConfigImpl.PromoFeatureConfigImpl.PromoFeatureConditionsImpl();
		// Each of variable, clause and value is required. A missing key, a wrong type or (for
		// clause) a value outside the allowed set is reported as "configuration_not_accepted" and
		// then thrown. The result is that the whole condition is rejected rather than filled with
		// a default.
		if(!jsonObject.has("variable")) {
			analyticsSender.sendParsingConfigError("variable", "bad_value", "configuration_not_accepted");
			throw new RequiredFieldException("variable");
		} else {
			try {
				// Like value, getString turns a numeric or boolean variable into its text form
				// instead of rejecting it.
				promoFeatureConditions.setVariable(jsonObject.getString("variable"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("variable", "bad_value", "configuration_not_accepted");
				throw new RequiredFieldException("variable");
			}
		}
		if(!jsonObject.has("clause")) {
			analyticsSender.sendParsingConfigError("clause", "bad_value", "configuration_not_accepted");
			throw new RequiredFieldException("clause");
		}else {
			try {
				Set<String> clauseVars = new HashSet<>(
						Arrays.asList(">",
								"<",
								"==",
								"!=",
								"<=",
								">=",
								"match"));
				// The check is case-insensitive, but the stored clause keeps its original case.
				// "MATCH" passes the check and is saved as "MATCH", so anything that reads the
				// clause later has to compare it ignoring case as well.
				String clauseValue = jsonObject.getString("clause");
				// Locale.ENGLISH keeps lowercasing independent of the device locale. Under some
				// default locales the letter 'I' does not lowercase to 'i', and this would make a
				// comparison like "match" fail.
				if(clauseVars.contains(clauseValue.toLowerCase(Locale.ENGLISH))) {
					promoFeatureConditions.setClause(clauseValue);
				}else{
					analyticsSender.sendParsingConfigError("clause", "bad_value", "configuration_not_accepted");
					// This is thrown inside the try block, but it is a RequiredFieldException, not
					// a JSONException. The catch below does not intercept it, so it is reported
					// once and then propagates.
					throw new RequiredFieldException("clause");
				}
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("clause", "bad_value", "configuration_not_accepted");
				throw new RequiredFieldException("clause");
			}
		}
		if(!jsonObject.has("value")) {
			analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
			throw new RequiredFieldException("value");
		}else {
			try {
				// getString also accepts numbers and booleans and returns their text, so a value
				// of 5 is stored as "5". Only null, objects and arrays fail here.
				promoFeatureConditions.setValue(jsonObject.getString("value"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
				throw new RequiredFieldException("value");
			}
		}
		return promoFeatureConditions;
	}

	/**
	 * getString is not guarded here. A null value, an object or an array throws a JSONException
	 * out of this method with no analytics event, while numbers become their text. Duplicate keys
	 * cannot occur, because a JSONObject already holds unique keys.
	 */
	private Map<String, String> parseStringMap(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		Map<String, String> tempMap = new HashMap<>();
		Iterator<String> i = jsonObject.keys();
		while (i.hasNext()) {
			String key = i.next();
			tempMap.put(key, jsonObject.getString(key));
		}
		return tempMap;
	}

	private DTOConfiguration.Config.Vk parseVk(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.VkImpl vk = new DTOConfigurationImpl.ConfigImpl.VkImpl();
		if(jsonObject.has("show_widget")) {
			try {
				vk.setShowWidget(jsonObject.getBoolean("show_widget"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("show_widget", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("show_widget_unread_counter")) {
			try {
				vk.setShowWidgetUnreadCounter(jsonObject.getBoolean("show_widget_unread_counter"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("show_widget_unread_counter", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("vk_stat_events_enabled")) {
			try {
				vk.setVkStatEventsEnabled(jsonObject.getBoolean("vk_stat_events_enabled"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("vk_stat_events_enabled", "bad_type", "default_substituted");
			}
		}
		return vk;
	}

	/**
	 * This follows the same rule as parseUrls: a bad element cuts the list off at that element,
	 * and everything before it is kept.
	 */
	private List<String> parseActionList(JSONArray jsonArray) throws JSONException, RequiredFieldException{
		List<String> list = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(jsonArray.getString(i));
			}
		}catch (JSONException e) {
			analyticsSender.sendParsingConfigError("actions", "bad_type", "default_substituted");
		}
		return list;
	}

	private DTOConfiguration.Config.CalendarPlatesConfig parseCalendarPlatesConfig(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl calendarPlatesConfig = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl();
		// A nested value that is not an object throws out of this method and is not reported.
		if (jsonObject.has("ics_in_mail_view")) {
			calendarPlatesConfig.setIcsInMailView(parseIcsInMailView(jsonObject.getJSONObject("ics_in_mail_view")));
		}
		if (jsonObject.has("ml_in_mail_view")) {
			calendarPlatesConfig.setMlInMailView(parseMlInMailView(jsonObject.getJSONObject("ml_in_mail_view")));
		}
		return calendarPlatesConfig;
	}

	private DTOConfiguration.Config.AdConfig.DialogOnClose parseDialogOnClose(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DialogOnCloseImpl dialogOnClose = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DialogOnCloseImpl();
		if(jsonObject.has("enabled")) {
			try {
				dialogOnClose.setEnabled(jsonObject.getBoolean("enabled"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("title")) {
			try {
				dialogOnClose.setTitle(jsonObject.getString("title"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("title", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("message")) {
			try {
				dialogOnClose.setMessage(jsonObject.getString("message"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("message", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("action_url")) {
			try {
				dialogOnClose.setActionUrl(jsonObject.getString("action_url"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("action_url", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("action_button")) {
			try {
				dialogOnClose.setActionButton(jsonObject.getString("action_button"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("action_button", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("close_button")) {
			try {
				dialogOnClose.setCloseButton(jsonObject.getString("close_button"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("close_button", "bad_type", "default_substituted");
			}
		}
		return dialogOnClose;
	}

	private DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight parseImagesLight(JSONObject jsonObject) throws JSONException, RequiredFieldException{
		DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.LightImpl.ImagesLightImpl imagesLight = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.LightImpl.ImagesLightImpl();
		if(jsonObject.has("name")) {
			try {
				imagesLight.setName(jsonObject.getString("name"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("small")) {
			try {
				imagesLight.setSmall(jsonObject.getString("small"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("small", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("normal")) {
			try {
				imagesLight.setNormal(jsonObject.getString("normal"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("normal", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("large")) {
			try {
				imagesLight.setLarge(jsonObject.getString("large"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("large", "bad_type", "default_substituted");
			}
		}
		if(jsonObject.has("xlarge")) {
			try {
				imagesLight.setXlarge(jsonObject.getString("xlarge"));
			}catch (JSONException e) {
				analyticsSender.sendParsingConfigError("xlarge", "bad_type", "default_substituted");
			}
		}
		return imagesLight;
	}

	/**
	 * This follows the same rule as parseUrls: a bad element cuts the list off at that element,
	 * and everything before it is kept.
	 */
	private List<String> parseOverflowList(JSONArray jsonArray) throws JSONException, RequiredFieldException{
		List<String> list = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(jsonArray.getString(i));
			}
		}catch (JSONException e) {
			analyticsSender.sendParsingConfigError("overflow", "bad_type", "default_substituted");
		}
		return list;
	}

	/**
	 * Elements that are not objects throw a JSONException. A condition missing a required field
	 * throws a RequiredFieldException out of the whole list, so a single bad condition rejects all
	 * of them.
	 */
	private List<DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions> parsePromoFeatureConditionsList(JSONArray jsonArray) throws JSONException, RequiredFieldException{
		List<DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions> list = new ArrayList<>();
		for (int i = 0; i < jsonArray.length(); i++) {
			list.add(parsePromoFeatureConditions(jsonArray.getJSONObject(i)));
		}
		return list;
	}

	/**
	 * This follows the same rule as parseUrls: a bad element cuts the list off at that element,
	 * and everything before it is kept. The error is reported under the JSON key name, not the
	 * method name.
	 */
	private List<String> parseHttpRequestFilters(JSONArray jsonArray) throws JSONException, RequiredFieldException{
		List<String> list = new ArrayList<>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(jsonArray.getString(i));
			}
		}catch (JSONException e) {
			analyticsSender.sendParsingConfigError("send_http_request_filters", "bad_type", "default_substituted");
		}
		return list;
	}

}
