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

/**
 * Builds configuration DTOs from JSON. Optional fields that are missing keep the Impl default.
 * Optional scalars of the wrong type are reported to analytics and also keep the default. Nested
 * objects and arrays are read with getJSONObject/getJSONArray outside any try, so a wrong type
 * there throws JSONException to the caller.
 */
public class DTOConfigurationJsonParser {
	private AnalyticsSender analyticsSender;

	public DTOConfigurationJsonParser(AnalyticsSender analyticsSender) {
		this.analyticsSender = analyticsSender;
	}

	/**
	 * Both branches are optional. Either missing key leaves that action set at its default.
	 */
	private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions parseAnyFolderActions(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl data = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl();
		// A has_unread_mail value that is not an object throws JSONException instead of being
		// substituted.
		if (object.has("has_unread_mail")) data.setHasUnreadMail(parseAnyFolderHasUnreadMail(object.getJSONObject("has_unread_mail")));
		if (object.has("no_unread_mail")) data.setNoUnreadMail(parseAnyFolderNoUnreadMail(object.getJSONObject("no_unread_mail")));
		return data;
	}

	/**
	 * Both fields are optional. A wrong type in either one is reported and the default is kept,
	 * and parsing never fails here.
	 */
	private DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink parseClosePlateButtonLink(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl.ClosePlateButtonLinkImpl data = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl.ClosePlateButtonLinkImpl();
		if (object.has("url")) {
			try {
				data.setUrl(object.getString("url"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("url", "bad_type", "default_substituted");
			}
		}
		if (object.has("appendGet")) {
			try {
				data.setAppendGet(object.getBoolean("appendGet"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("appendGet", "bad_type", "default_substituted");
			}
		}
		return data;
	}

	/**
	 * The scalar fields fall back to defaults on bad input. A non-object slide or list sub-object
	 * throws instead.
	 */
	private DTOConfiguration.Config.EditModeTutorial parseEditModeTutorial(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl data = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl();
		if (object.has("enabled")) {
			try {
				data.setEnabled(object.getBoolean("enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		// getInt coerces numeric values and numeric strings to int, truncating any fraction. Other
		// types land in the catch and keep the default.
		if (object.has("min_launches_before_first_showing")) {
			try {
				data.setMinLaunchesBeforeFirstShowing(object.getInt("min_launches_before_first_showing"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("min_launches_before_first_showing", "bad_type", "default_substituted");
			}
		}
		if (object.has("min_launches_before_second_showing")) {
			try {
				data.setMinLaunchesBeforeSecondShowing(object.getInt("min_launches_before_second_showing"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("min_launches_before_second_showing", "bad_type", "default_substituted");
			}
		}
		if (object.has("min_launches_without_user_interaction_before_first_showing")) {
			try {
				data.setMinLaunchesWithoutInteractionBeforeFirstShowing(object.getInt("min_launches_without_user_interaction_before_first_showing"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("min_launches_without_user_interaction_before_first_showing", "bad_type", "default_substituted");
			}
		}
		if (object.has("min_launches_without_user_interaction_before_second_showing")) {
			try {
				data.setMinLaunchesWithoutInteractionBeforeSecondShowing(object.getInt("min_launches_without_user_interaction_before_second_showing"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("min_launches_without_user_interaction_before_second_showing", "bad_type", "default_substituted");
			}
		}
		if (object.has("edit_mode_tutorial_type")) {
			try {
				// The set is rebuilt on every call. An unknown value is reported as bad_value and
				// leaves the type unset. It does not throw.
				Set<String> values = new HashSet<>(Arrays.asList("slide", "list"));
				String value = object.getString("edit_mode_tutorial_type");
				// The check ignores case, but the stored value keeps its original case, e.g.
				// "Slide" is accepted and stored as "Slide". Readers comparing against "slide"
				// must not assume lower case.
				if (values.contains(value.toLowerCase(Locale.ENGLISH))) data.setType(value);
				else analyticsSender.sendParsingConfigError("edit_mode_tutorial_type", "bad_value", "configuration_not_accepted");
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("edit_mode_tutorial_type", "bad_type", "default_substituted");
			}
		}
		// Both sub-objects are parsed whatever edit_mode_tutorial_type says, so a "list" type can
		// still carry slide settings.
		if (object.has("edit_mode_tutorial_slide")) data.setSlide(parseEditModeTutorialSlide(object.getJSONObject("edit_mode_tutorial_slide")));
		if (object.has("edit_mode_tutorial_list")) data.setList(parseEditModeTutorialList(object.getJSONObject("edit_mode_tutorial_list")));
		return data;
	}

	/**
	 * An images value that is not an array throws JSONException.
	 */
	private DTOConfiguration.Config.UserThemes.ThemesData.Light parseThemesDataLight(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.LightImpl data = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.LightImpl();
		if (object.has("images")) data.setImages(parseImagesLightList(object.getJSONArray("images")));
		return data;
	}

	private DTOConfiguration.Config.OrderStatus parseOrderStatus(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.OrderStatusImpl data = new DTOConfigurationImpl.ConfigImpl.OrderStatusImpl();
		if (object.has("enabled")) {
			try {
				data.setEnabled(object.getBoolean("enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		return data;
	}

	private DTOConfiguration.Config.RegFlow parseRegFlow(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.RegFlowImpl data = new DTOConfigurationImpl.ConfigImpl.RegFlowImpl();
		if (object.has("use_tabs")) {
			try {
				data.setUseTabs(object.getBoolean("use_tabs"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("use_tabs", "bad_type", "default_substituted");
			}
		}
		if (object.has("child_eula_url")) {
			try {
				data.setChildEulaUrl(object.getString("child_eula_url"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("child_eula_url", "bad_type", "default_substituted");
			}
		}
		return data;
	}

	/**
	 * Each element must be a JSON object. Otherwise getJSONObject throws and no list is produced.
	 * Failures inside parseStickerPack propagate the same way.
	 */
	private List<DTOConfiguration.Config.StickerPack> parseStickerPacks(JSONArray array) throws JSONException, RequiredFieldException {
		List<DTOConfiguration.Config.StickerPack> data = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			data.add(parseStickerPack(array.getJSONObject(i)));
		}
		return data;
	}

	/**
	 * overflow that is not an array throws, while bad elements inside it only cut the list short.
	 */
	private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail parseAnyFolderHasUnreadMail(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl.AnyFolderHasUnreadMailImpl data = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl.AnyFolderHasUnreadMailImpl();
		if (object.has("main")) {
			try {
				data.setMain(object.getString("main"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("main", "bad_type", "default_substituted");
			}
		}
		// A wrong element type inside overflow is reported once and the prefix read so far is
		// kept.
		if (object.has("overflow")) data.setOverflow(parseOverflowList(object.getJSONArray("overflow")));
		return data;
	}

	/**
	 * Each flag is read independently. One bad flag does not affect the others.
	 */
	private DTOConfiguration.Config.Cloud parseCloud(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.CloudImpl data = new DTOConfigurationImpl.ConfigImpl.CloudImpl();
		if (object.has("save_folder_chooser_enabled")) {
			try {
				data.setSaveFolderChooserEnabled(object.getBoolean("save_folder_chooser_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("save_folder_chooser_enabled", "bad_type", "default_substituted");
			}
		}
		if (object.has("enable_stories")) {
			try {
				data.setEnableStories(object.getBoolean("enable_stories"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enable_stories", "bad_type", "default_substituted");
			}
		}
		if (object.has("enable_opening_pdf_in_cloud")) {
			try {
				data.setEnableOpeningPdfInCloud(object.getBoolean("enable_opening_pdf_in_cloud"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enable_opening_pdf_in_cloud", "bad_type", "default_substituted");
			}
		}
		if (object.has("autoupload_enabled")) {
			try {
				data.setAutouploadEnabled(object.getBoolean("autoupload_enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("autoupload_enabled", "bad_type", "default_substituted");
			}
		}
		if (object.has("autoupload_ignore_cloud")) {
			try {
				data.setAutouploadIgnoreCloud(object.getBoolean("autoupload_ignore_cloud"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("autoupload_ignore_cloud", "bad_type", "default_substituted");
			}
		}
		return data;
	}

	private DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList parseEditModeTutorialList(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl.EditModeTutorialListImpl data = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl.EditModeTutorialListImpl();
		if (object.has("animation_type")) {
			try {
				Set<String> values = new HashSet<>(Arrays.asList("pulsar", "icon"));
				String value = object.getString("animation_type");
				// The case-insensitive match stores the raw string, so "ICON" passes and is stored
				// unchanged.
				if (values.contains(value.toLowerCase(Locale.ENGLISH))) data.setType(value);
				else analyticsSender.sendParsingConfigError("animation_type", "bad_value", "configuration_not_accepted");
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("animation_type", "bad_type", "default_substituted");
			}
		}
		return data;
	}

	/**
	 * Parses one link replacement rule. name, attributes_mapping and conditions are optional. url
	 * is required, and a missing or non-string url throws RequiredFieldException after the error
	 * is reported.
	 */
	private DTOConfiguration.Config.LinksReplacementRule parseLinksReplacementRule(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.LinksReplacementRuleImpl data = new DTOConfigurationImpl.ConfigImpl.LinksReplacementRuleImpl();
		if (object.has("name")) {
			try {
				data.setName(object.getString("name"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
			}
		}
		// attributes_mapping and conditions are parsed before url is checked. Their errors are
		// reported even if the rule is later rejected for its url.
		if (object.has("attributes_mapping")) data.setAttributesMapping(parseAttributesMapping(object.getJSONObject("attributes_mapping")));
		if (object.has("conditions")) data.setConditions(parseLinksReplacementRuleConditionsList(object.getJSONArray("conditions")));
		// "url" is required: a missing or non-string value rejects the rule
		if (object.has("url")) {
			try {
				data.setUrl(object.getString("url"));
			} catch (JSONException e) {
				// The error is reported before the throw so analytics records the rejection even
				// though the exception unwinds the whole rule list.
				analyticsSender.sendParsingConfigError("url", "bad_value", "configuration_not_accepted");
				throw new RequiredFieldException("url");
			}
		} else {
			// An absent url is reported with the same bad_value code as a wrong type, so analytics
			// cannot tell the two cases apart.
			analyticsSender.sendParsingConfigError("url", "bad_value", "configuration_not_accepted");
			throw new RequiredFieldException("url");
		}
		return data;
	}

	/**
	 * Reads overflow action names. The try wraps the whole loop, so the first non-string element
	 * stops reading. Strings already added are kept, e.g. ["a", 1, "b"] yields ["a"].
	 */
	private List<String> parseOverflowItems(JSONArray array) throws JSONException, RequiredFieldException {
		List<String> data = new ArrayList<>();
		try {
			for (int i = 0; i < array.length(); i++) {
				data.add(array.getString(i));
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("overflow", "bad_type", "default_substituted");
		}
		return data;
	}

	/**
	 * On the first non-string element, reading stops and the prefix read so far is kept. It is
	 * reported once as required_attributes.
	 */
	private List<String> parseRequiredAttributes(JSONArray array) throws JSONException, RequiredFieldException {
		List<String> data = new ArrayList<>();
		try {
			for (int i = 0; i < array.length(); i++) {
				data.add(array.getString(i));
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("required_attributes", "bad_type", "default_substituted");
		}
		return data;
	}

	/**
	 * Parses one localized string block. An orientation outside landscape and portrait is reported
	 * and left unset. width and height are kept as strings.
	 */
	private DTOConfiguration.Config.Resources.Strings parseResourcesStrings(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.ResourcesImpl.StringsImpl data = new DTOConfigurationImpl.ConfigImpl.ResourcesImpl.StringsImpl();
		if (object.has("locales")) data.setLocales(parseLocales(object.getJSONArray("locales")));
		if (object.has("orientation")) {
			try {
				Set<String> values = new HashSet<>(Arrays.asList("landscape", "portrait"));
				String value = object.getString("orientation");
				// The raw orientation string is stored after a case-insensitive match. Anything
				// other than landscape or portrait is dropped and reported.
				if (values.contains(value.toLowerCase(Locale.ENGLISH))) data.setOrientation(value);
				else analyticsSender.sendParsingConfigError("orientation", "bad_value", "configuration_not_accepted");
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("orientation", "bad_type", "default_substituted");
			}
		}
		if (object.has("width")) {
			try {
				data.setWidth(object.getString("width"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("width", "bad_type", "default_substituted");
			}
		}
		if (object.has("height")) {
			try {
				data.setHeight(object.getString("height"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("height", "bad_type", "default_substituted");
			}
		}
		// values must be an object. Any other type throws.
		if (object.has("values")) data.setValues(parseStringValues(object.getJSONObject("values")));
		return data;
	}

	private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail parseAnyFolderNoUnreadMail(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl.AnyFolderNoUnreadMailImpl data = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl.AnyFolderNoUnreadMailImpl();
		if (object.has("main")) {
			try {
				data.setMain(object.getString("main"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("main", "bad_type", "default_substituted");
			}
		}
		if (object.has("overflow")) data.setOverflow(parseNoUnreadMailOverflow(object.getJSONArray("overflow")));
		return data;
	}

	/**
	 * Elements after the first non-string one are dropped, and the partial list is still returned.
	 * An empty array gives an empty list.
	 */
	private List<String> parseCloudDomains(JSONArray array) throws JSONException, RequiredFieldException {
		List<String> data = new ArrayList<>();
		try {
			for (int i = 0; i < array.length(); i++) {
				data.add(array.getString(i));
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("cloud_domains", "bad_type", "default_substituted");
		}
		return data;
	}

	private DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide parseEditModeTutorialSlide(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl.EditModeTutorialSlideImpl data = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl.EditModeTutorialSlideImpl();
		if (object.has("add_pulsar_on_edit_mode_tutorial_slide")) {
			try {
				data.setAddPulsar(object.getBoolean("add_pulsar_on_edit_mode_tutorial_slide"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("add_pulsar_on_edit_mode_tutorial_slide", "bad_type", "default_substituted");
			}
		}
		if (object.has("add_close_on_edit_mode_tutorial_slide")) {
			try {
				data.setAddClose(object.getBoolean("add_close_on_edit_mode_tutorial_slide"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("add_close_on_edit_mode_tutorial_slide", "bad_type", "default_substituted");
			}
		}
		if (object.has("close_on_click_everywhere_in_edit_mode_tutorial_slide")) {
			try {
				data.setCloseOnClickEverywhere(object.getBoolean("close_on_click_everywhere_in_edit_mode_tutorial_slide"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("close_on_click_everywhere_in_edit_mode_tutorial_slide", "bad_type", "default_substituted");
			}
		}
		return data;
	}

	/**
	 * A single rule without a valid url throws RequiredFieldException out of this loop. The whole
	 * list is discarded, not just that one entry. Empty arrays yield an empty list.
	 */
	private List<DTOConfiguration.Config.LinksReplacementRule> parseLinksReplacementRules(JSONArray array) throws JSONException, RequiredFieldException {
		List<DTOConfiguration.Config.LinksReplacementRule> data = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			data.add(parseLinksReplacementRule(array.getJSONObject(i)));
		}
		return data;
	}

	/**
	 * This has the same partial-prefix behaviour as the other string-list parsers.
	 */
	private List<String> parseP2pOutgoingDomains(JSONArray array) throws JSONException, RequiredFieldException {
		List<String> data = new ArrayList<>();
		try {
			for (int i = 0; i < array.length(); i++) {
				data.add(array.getString(i));
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("p2p_outgoing_domains", "bad_type", "default_substituted");
		}
		return data;
	}

	/**
	 * drawable and strings must be arrays. Any other type throws and aborts parsing of Resources.
	 */
	private DTOConfiguration.Config.Resources parseResources(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.ResourcesImpl data = new DTOConfigurationImpl.ConfigImpl.ResourcesImpl();
		if (object.has("overridden")) {
			try {
				data.setOverridden(object.getBoolean("overridden"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("overridden", "bad_type", "default_substituted");
			}
		}
		if (object.has("drawable")) data.setDrawables(parseDrawableList(object.getJSONArray("drawable")));
		if (object.has("strings")) data.setStrings(parseResourcesStringsList(object.getJSONArray("strings")));
		return data;
	}

	/**
	 * The entries are parsed in array order. A non-object entry throws JSONException for the whole
	 * resources block.
	 */
	private List<DTOConfiguration.Config.Resources.Strings> parseResourcesStringsList(JSONArray array) throws JSONException, RequiredFieldException {
		List<DTOConfiguration.Config.Resources.Strings> data = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			data.add(parseResourcesStrings(array.getJSONObject(i)));
		}
		return data;
	}

	/**
	 * This duplicates parseOverflowItems and reports under the same "overflow" key. Errors from
	 * the has_unread_mail and no_unread_mail paths are therefore indistinguishable in analytics.
	 */
	private List<String> parseNoUnreadMailOverflow(JSONArray array) throws JSONException, RequiredFieldException {
		List<String> data = new ArrayList<>();
		try {
			for (int i = 0; i < array.length(); i++) {
				data.add(array.getString(i));
			}
		} catch (JSONException e) {
			analyticsSender.sendParsingConfigError("overflow", "bad_type", "default_substituted");
		}
		return data;
	}

	/**
	 * An enabled value of the wrong type keeps the default. A custom_order that is not an array
	 * throws.
	 */
	private DTOConfiguration.Config.ColoredTagsConfig parseColoredTagsConfig(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.ColoredTagsConfigImpl data = new DTOConfigurationImpl.ConfigImpl.ColoredTagsConfigImpl();
		if (object.has("enabled")) {
			try {
				data.setEnabled(object.getBoolean("enabled"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
			}
		}
		if (object.has("custom_order")) data.setCustomOrder(parseCustomOrders(object.getJSONArray("custom_order")));
		return data;
	}

	/**
	 * Each enumerated field is checked against its own allow-list. Free-text fields are stored as
	 * they are, with no validation.
	 */
	private DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle parseEmailToMyselfStyle(JSONObject object) throws JSONException, RequiredFieldException {
		DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl.EmailToMyselfStyleImpl data = new DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl.EmailToMyselfStyleImpl();
		if (object.has("icon_style")) {
			try {
				Set<String> values = new HashSet<>(Arrays.asList("default", "accent"));
				String value = object.getString("icon_style");
				// The check ignores case and the stored string keeps its original casing. Unknown
				// styles are reported and leave the default in place.
				if (values.contains(value.toLowerCase(Locale.ENGLISH))) data.setIconStyle(value);
				else analyticsSender.sendParsingConfigError("icon_style", "bad_value", "configuration_not_accepted");
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("icon_style", "bad_type", "default_substituted");
			}
		}
		if (object.has("title_dynamic_string_key")) {
			try {
				data.setTitleDynamicStringKey(object.getString("title_dynamic_string_key"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("title_dynamic_string_key", "bad_type", "default_substituted");
			}
		}
		if (object.has("title_typeface")) {
			try {
				Set<String> values = new HashSet<>(Arrays.asList("default", "bold"));
				String value = object.getString("title_typeface");
				// The same allow-list pattern as icon_style, with "bold" in place of "accent".
				if (values.contains(value.toLowerCase(Locale.ENGLISH))) data.setTitleTypeface(value);
				else analyticsSender.sendParsingConfigError("title_typeface", "bad_value", "configuration_not_accepted");
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("title_typeface", "bad_type", "default_substituted");
			}
		}
		if (object.has("title_font_family")) {
			try {
				data.setTitleFontFamily(object.getString("title_font_family"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("title_font_family", "bad_type", "default_substituted");
			}
		}
		if (object.has("title_text_color")) {
			try {
				Set<String> values = new HashSet<>(Arrays.asList("default", "accent"));
				String value = object.getString("title_text_color");
				// The allowed values are the same as for icon_style. They are listed separately
				// here, so changing one set does not change the other.
				if (values.contains(value.toLowerCase(Locale.ENGLISH))) data.setTitleTextColor(value);
				else analyticsSender.sendParsingConfigError("title_text_color", "bad_value", "configuration_not_accepted");
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("title_text_color", "bad_type", "default_substituted");
			}
		}
		return data;
	}

}
