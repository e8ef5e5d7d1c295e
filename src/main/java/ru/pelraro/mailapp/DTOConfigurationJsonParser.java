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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
 * Builds configuration DTOs from JSON. Optional fields that are missing keep the Impl default.
 * Optional scalars of the wrong type are reported to analytics and also keep the default. Nested
 * objects and arrays are read with getJSONObject/getJSONArray outside any try, so a wrong type
 * there throws JSONException to the caller.
 */
public class DTOConfigurationJsonParser {

    // Must be assigned before any parse method runs, because every error path calls it first.
    @NonNull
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
				data.setMinLaunchesWithoutUserInteractionBeforeFirstShowing(object.getInt("min_launches_without_user_interaction_before_first_showing"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("min_launches_without_user_interaction_before_first_showing", "bad_type", "default_substituted");
			}
		}
		if (object.has("min_launches_without_user_interaction_before_second_showing")) {
			try {
				data.setMinLaunchesWithoutUserInteractionBeforeSecondShowing(object.getInt("min_launches_without_user_interaction_before_second_showing"));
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
				if (values.contains(value.toLowerCase(Locale.ENGLISH))) data.setEditModeTutorialType(value);
				else analyticsSender.sendParsingConfigError("edit_mode_tutorial_type", "bad_value", "configuration_not_accepted");
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("edit_mode_tutorial_type", "bad_type", "default_substituted");
			}
		}
		// Both sub-objects are parsed whatever edit_mode_tutorial_type says, so a "list" type can
		// still carry slide settings.
		if (object.has("edit_mode_tutorial_slide")) data.setEditModeTutorialSlide(parseEditModeTutorialSlide(object.getJSONObject("edit_mode_tutorial_slide")));
		if (object.has("edit_mode_tutorial_list")) data.setEditModeTutorialList(parseEditModeTutorialList(object.getJSONObject("edit_mode_tutorial_list")));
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
				if (values.contains(value.toLowerCase(Locale.ENGLISH))) data.setAnimationType(value);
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
				data.setAddPulsarOnEditModeTutorialSlide(object.getBoolean("add_pulsar_on_edit_mode_tutorial_slide"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("add_pulsar_on_edit_mode_tutorial_slide", "bad_type", "default_substituted");
			}
		}
		if (object.has("add_close_on_edit_mode_tutorial_slide")) {
			try {
				data.setAddCloseOnEditModeTutorialSlide(object.getBoolean("add_close_on_edit_mode_tutorial_slide"));
			} catch (JSONException e) {
				analyticsSender.sendParsingConfigError("add_close_on_edit_mode_tutorial_slide", "bad_type", "default_substituted");
			}
		}
		if (object.has("close_on_click_everywhere_in_edit_mode_tutorial_slide")) {
			try {
				data.setCloseOnClickEverywhereInEditModeTutorialSlide(object.getBoolean("close_on_click_everywhere_in_edit_mode_tutorial_slide"));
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

    // Error categories sent with each parse failure. BAD_TYPE pairs with DEFAULT_SUBSTITUTED for
    // optional fields, and BAD_VALUE pairs with CONFIGURATION_NOT_ACCEPTED for required ones,
    // except for skipped list entries.
    private static final String BAD_TYPE = "bad_type";

    private static final String BAD_VALUE = "bad_value";

    private static final String DEFAULT_SUBSTITUTED = "default_substituted";

    private static final String CONFIGURATION_NOT_ACCEPTED = "configuration_not_accepted";

    private static final String ENABLED = "enabled";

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
                result.setMinimumDelay(json.getInt("minimum_delay"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("minimum_delay", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("time_points")) {
            // The time_points array is fetched without a local catch. A non-array value raises a
            // JSONException to the caller instead of substituting a default.
            result.setTimePoints(parseTimePoints(json.getJSONArray("time_points")));
        }
        if (json.has("force_service_chooser")) {
            try {
                result.setForceServiceChooser(json.getBoolean("force_service_chooser"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("force_service_chooser", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("max_show_limit")) {
            try {
                result.setMaxShowLimit(json.getInt("max_show_limit"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("max_show_limit", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        return result;
    }

    /**
     * Keeps only entries that are exactly two lowercase letters, optionally followed by an
     * underscore and two uppercase letters. For example "ru" and "ru_RU" pass, while "RU", "ru-RU"
     * and "rus" are dropped with one bad_value report each.
     */
    private List<String> parseLocales(JSONArray array) throws JSONException, RequiredFieldException {
        // Accepts language codes like "ru" or "ru_RU"
        Pattern pattern = Pattern.compile("^[a-z]{2}$|^[a-z]{2}_[A-Z]{2}$");
        // One Matcher is created up front and reset per element, so the loop does not allocate a
        // new matcher for every string.
        Matcher matcher = pattern.matcher("");
        List<String> entry = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                String s = array.getString(i);
                if (matcher.reset(s).matches()) {
                    entry.add(s);
                } else {
                    analyticsSender.sendParsingConfigError("locales", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("locales", "bad_type", "default_substituted");
        }
        return entry;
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
            return parseRulesCounter(json);
        }
        if ("calendar_range".equals(type)) {
            return parseRulesCalendarRange(json);
        }
        if ("day_sequence".equals(type)) {
            return parseRulesDaySequence(json);
        }
        if ("expression".equals(type)) {
            return parseRulesExpression(json);
        }
        if ("condition".equals(type)) {
            return parseRulesCondition(json);
        }
        if (!"helper".equals(type)) {
            analyticsSender.sendParsingConfigError("rules", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("rules");
        }
        return parseRulesHelper(json);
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
                result.setUseAnimatedEmptyStates(json.getBoolean("use_animated_empty_states"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("use_animated_empty_states", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("pulse_feed_enabled")) {
            try {
                result.setPulseFeedEnabled(json.getBoolean("pulse_feed_enabled"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("pulse_feed_enabled", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("pulse_feed_checkbox_in_settings_visible")) {
            try {
                result.setPulseFeedCheckboxInSettingsVisible(json.getBoolean("pulse_feed_checkbox_in_settings_visible"));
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
                result.setChildAuthEnabled(json.getBoolean("child_auth_enabled"));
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
                result.setChildTrashEnabled(json.getBoolean("child_trash_enabled"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("child_trash_enabled", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("parent_moderate_plate_enabled")) {
            try {
                result.setParentModeratePlateEnabled(json.getBoolean("parent_moderate_plate_enabled"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("parent_moderate_plate_enabled", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("parent_account_sync_interval")) {
            try {
                // The interval is read as a long, so values beyond the int range are kept intact.
                result.setParentAccountSyncInterval(json.getLong("parent_account_sync_interval"));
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
                result.setComponent(json.getString("component"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("component", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("params_mapping")) {
            // A non-object params_mapping throws out of this method rather than being reported and
            // defaulted.
            result.setParamsMapping(parseParamsMapping(json.getJSONObject("params_mapping")));
        }
        if (json.has("rules_name")) {
            try {
                result.setRulesName(json.getString("rules_name"));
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
                result.setProbability(json.getLong("probability"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("probability", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("interesting_duration")) {
            try {
                result.setInterestingDuration(json.getLong("interesting_duration"));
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
            result.setAppStartSystraceProfiling(parseAppStartSystraceProfiling(json.getJSONObject("app_start_systrace_profiling")));
        }
        if (json.has("app_start_ui_systrace_profiling")) {
            result.setAppStartUiSystraceProfiling(parseAppStartUiSystraceProfiling(json.getJSONObject("app_start_ui_systrace_profiling")));
        }
        if (json.has("ui_start_anr_systrace_profiling")) {
            result.setUiStartAnrSystraceProfiling(parseUiStartAnrSystraceProfiling(json.getJSONObject("ui_start_anr_systrace_profiling")));
        }
        if (json.has("ui_start_freeze_systrace_profiling")) {
            result.setUiStartFreezeSystraceProfiling(parseUiStartFreezeSystraceProfiling(json.getJSONObject("ui_start_freeze_systrace_profiling")));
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
                result.setProbability(json.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (json.has("interesting_duration")) {
            try {
                result.setInterestingDuration(json.getLong("interesting_duration"));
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
                    result.setEnabledInFolder(value);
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
                result.setEnabledInAccountMenu(json.getBoolean("enabled_in_account_menu"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_account_menu", "bad_type", "default_substituted");
            }
        }
        if (json.has("unpaid_bills_counter_enabled")) {
            try {
                result.setUnpaidBillsCounterEnabled(json.getBoolean("unpaid_bills_counter_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("unpaid_bills_counter_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("fines_limit")) {
            try {
                result.setFinesLimit(json.getInt("fines_limit"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("fines_limit", "bad_type", "default_substituted");
            }
        }
        if (json.has("bills_limit")) {
            try {
                result.setBillsLimit(json.getInt("bills_limit"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bills_limit", "bad_type", "default_substituted");
            }
        }
        if (json.has("qr_scanner_enabled")) {
            try {
                result.setQrScannerEnabled(json.getBoolean("qr_scanner_enabled"));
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
                    result.setRefreshWebviewAfterScanner(value);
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
            result.setActiveCities(parseActiveCities(json.getJSONArray("active_cities")));
        }
        if (json.has("template_url_order_taxi")) {
            try {
                result.setTemplateUrlOrderTaxi(json.getString("template_url_order_taxi"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("template_url_order_taxi", "bad_type", "default_substituted");
            }
        }
        if (json.has("template_params_order")) {
            result.setTemplateParamsOrder(parseTemplateParams2(json.getJSONArray("template_params_order")));
        }
        if (json.has("template_url_open_play_market")) {
            try {
                result.setTemplateUrlOpenPlayMarket(json.getString("template_url_open_play_market"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("template_url_open_play_market", "bad_type", "default_substituted");
            }
        }
        if (json.has("template_params_open")) {
            result.setTemplateParamsOpen(parseTemplateParams(json.getJSONArray("template_params_open")));
        }
        if (json.has("app_package_name")) {
            try {
                result.setAppPackageName(json.getString("app_package_name"));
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
                result.setProbability(json.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (json.has("interesting_duration")) {
            try {
                result.setInterestingDuration(json.getLong("interesting_duration"));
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
                result.setForceGooglePayButtonOnPlate(json.getBoolean("force_google_pay_button_on_plate"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_google_pay_button_on_plate", "bad_type", "default_substituted");
            }
        }
        if (json.has("allow_credit_card_fallback")) {
            try {
                result.setAllowCreditCardFallback(json.getBoolean("allow_credit_card_fallback"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("allow_credit_card_fallback", "bad_type", "default_substituted");
            }
        }
        if (json.has("gateway_merchant_id")) {
            try {
                result.setGatewayMerchantId(json.getString("gateway_merchant_id"));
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
                    result.setFilterMerchants(value);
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
            result.setCustomFilter(parseCustomFilters(json.getJSONArray("custom_filter")));
        }
        if (json.has("merchants_with_visa_support")) {
            result.setMerchantsWithVisaSupport(parseMerchantsWithVisaSupport(json.getJSONArray("merchants_with_visa_support")));
        }
        if (json.has("merchants_required_subject")) {
            result.setMerchantsRequiredSubject(parseMerchantsRequiredSubject(json.getJSONArray("merchants_required_subject")));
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
                result.setProbability(json.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (json.has("interesting_duration")) {
            try {
                result.setInterestingDuration(json.getLong("interesting_duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("interesting_duration", "bad_type", "default_substituted");
            }
        }
        return result;
    }

    /**
     * A non-object element, or a failure in any single element, aborts the whole list, because
     * exceptions are not caught here.
     */
    private List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> parseCommonRulesConditionsList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseCommonRulesConditions(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Entries are kept only if they lowercase to "mail_read" or "inside_thread". Each rejected
     * entry sends its own "bad_value" event, so an array with two bad entries reports twice.
     */
    private List<String> parseEnabledValues(JSONArray array) throws JSONException, RequiredFieldException {
        Set<String> allowedValues = new HashSet<>(Arrays.asList("mail_read", "inside_thread"));
        List<String> list = new ArrayList<>();
        // The try wraps the whole loop, so a non-string entry stops parsing at that point. Entries
        // accepted before it stay in the list and later ones are lost. An empty array gives an
        // empty list and no event.
        try {
            for (int i = 0; i < array.length(); i++) {
                String value = array.getString(i);
                if (allowedValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    list.add(value);
                } else {
                    analyticsSender.sendParsingConfigError("enabled", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
        }
        return list;
    }

    /**
     * Each optional field falls back to the object's default when absent or of the wrong type.
     * Only a bad "default_delay" is reported. A non-object "custom_folders" throws JSONException
     * to the caller.
     */
    private DTOConfiguration.Config.MailsListPrefetcherDelay parseMailsListPrefetcherDelay(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MailsListPrefetcherDelayImpl delay = new DTOConfigurationImpl.ConfigImpl.MailsListPrefetcherDelayImpl();
        if (object.has("default_delay")) {
            try {
                delay.setDefaultDelay(object.getInt("default_delay"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_delay", "bad_type", "default_substituted");
            }
        }
        if (object.has("custom_folders")) {
            delay.setCustomFolders(parseStringMap(object.getJSONObject("custom_folders")));
        }
        return delay;
    }

    private DTOConfiguration.Config.PermissionViewDesign parsePermissionViewDesign(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PermissionViewDesignImpl design = new DTOConfigurationImpl.ConfigImpl.PermissionViewDesignImpl();
        if (object.has("with_close_button")) {
            try {
                design.setWithCloseButton(object.getBoolean("with_close_button"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("with_close_button", "bad_type", "default_substituted");
            }
        }
        if (object.has("with_skip_button")) {
            try {
                design.setWithSkipButton(object.getBoolean("with_skip_button"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("with_skip_button", "bad_type", "default_substituted");
            }
        }
        return design;
    }

    /**
     * Any element that fails aborts the list. The RequiredFieldException from a rule counter
     * reaches the caller unchanged.
     */
    private List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> parseRulesConditionsList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseRulesConditions(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Both bundle sizes are optional ints. "forbidden_bundle_keys" is read with getJSONArray and
     * no guard, so a value of the wrong type makes the whole call throw JSONException.
     */
    private DTOConfiguration.Config.TechStats parseTechStats(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.TechStatsImpl techStats = new DTOConfigurationImpl.ConfigImpl.TechStatsImpl();
        if (object.has("activity_bundle_considerable_size")) {
            try {
                techStats.setActivityBundleConsiderableSize(object.getInt("activity_bundle_considerable_size"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("activity_bundle_considerable_size", "bad_type", "default_substituted");
            }
        }
        if (object.has("fragment_bundle_considerable_size")) {
            try {
                techStats.setFragmentBundleConsiderableSize(object.getInt("fragment_bundle_considerable_size"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("fragment_bundle_considerable_size", "bad_type", "default_substituted");
            }
        }
        if (object.has("forbidden_bundle_keys")) {
            techStats.setForbiddenBundleKeys(parseForbiddenBundleKeys(object.getJSONArray("forbidden_bundle_keys")));
        }
        return techStats;
    }

    /**
     * Every field is an optional int. Each bad value is reported on its own and leaves that field
     * at its default, so the remaining fields are still read.
     */
    private DTOConfiguration.Config.AppSyncConfig parseAppSyncConfig(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AppSyncConfigImpl config = new DTOConfigurationImpl.ConfigImpl.AppSyncConfigImpl();
        if (object.has("meta_thread_option")) {
            try {
                config.setMetaThreadOption(object.getInt("meta_thread_option"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("meta_thread_option", "bad_type", "default_substituted");
            }
        }
        if (object.has("mail_check")) {
            try {
                config.setMailCheck(object.getInt("mail_check"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mail_check", "bad_type", "default_substituted");
            }
        }
        if (object.has("helpers")) {
            try {
                config.setHelpers(object.getInt("helpers"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("helpers", "bad_type", "default_substituted");
            }
        }
        if (object.has("security")) {
            try {
                config.setSecurity(object.getInt("security"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("security", "bad_type", "default_substituted");
            }
        }
        if (object.has("bound_accs_list")) {
            try {
                config.setBoundAccsList(object.getInt("bound_accs_list"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bound_accs_list", "bad_type", "default_substituted");
            }
        }
        if (object.has("filters")) {
            try {
                config.setFilters(object.getInt("filters"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("filters", "bad_type", "default_substituted");
            }
        }
        if (object.has("aliases")) {
            try {
                config.setAliases(object.getInt("aliases"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("aliases", "bad_type", "default_substituted");
            }
        }
        if (object.has("unpaid_bills_counter")) {
            try {
                config.setUnpaidBillsCounter(object.getInt("unpaid_bills_counter"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("unpaid_bills_counter", "bad_type", "default_substituted");
            }
        }
        return config;
    }

    private DTOConfiguration.Config.Promo.CommonRulesCounter parseCommonRulesCounter(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesCounterImpl counter = new DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesCounterImpl();
        // "event" and "period" are required here. A missing key, a non-string value or an event
        // outside the allowed set sends a "configuration_not_accepted" event and throws
        // RequiredFieldException, so no partial counter is returned.
        if (!object.has("event")) {
            analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("event");
        }
        try {
            Set<String> allowedEvents = new HashSet<>(Arrays.asList("launch", "calendarday", "usageday", "impression", "abandoned", "postponed", "action"));
            String eventConstant = object.getString("event");
            // The check lowercases with Locale.ENGLISH so that "Launch" and "LAUNCH" pass on any
            // device locale. The stored value keeps its original casing, so readers must compare
            // without regard to case.
            if (allowedEvents.contains(eventConstant.toLowerCase(Locale.ENGLISH))) {
                counter.setEvent(eventConstant);
            } else {
                analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("event");
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("event");
        }
        if (!object.has("period")) {
            analyticsSender.sendParsingConfigError("period", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("period");
        }
        try {
            // The pattern must match the whole string: "session", "version", "ever", or one or two
            // groups of digits each ending in m or d. For example "30d", "1m15d" and "5d5d" pass,
            // while "30" and "2w" fail.
            Matcher matcher = Pattern.compile("session|version|ever|((\\d+m)|(\\d+d)){1,2}").matcher("");
            String period = object.getString("period");
            // A string that fails the pattern is dropped without an analytics event or exception,
            // so the counter keeps its default period. Only a missing or non-string period rejects
            // the counter.
            if (matcher.reset(period).matches()) {
                counter.setPeriod(period);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("period", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("period");
        }
        // "min" and "max" are optional and not checked against each other. A non-integer value is
        // reported and skipped, so the counter keeps its defaults.
        if (object.has("min")) {
            try {
                counter.setMin(object.getInt("min"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("min", "bad_type", "default_substituted");
            }
        }
        if (object.has("max")) {
            try {
                counter.setMax(object.getInt("max"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max", "bad_type", "default_substituted");
            }
        }
        return counter;
    }

    /**
     * Collects integers until the first element that is not an int. That element and the rest are
     * dropped with a single "bad_type" event, and the partial list is still returned.
     */
    private List<Integer> parseEnabledPlateTypes(JSONArray array) throws JSONException, RequiredFieldException {
        List<Integer> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getInt(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("enabled_plate_types", "bad_type", "default_substituted");
        }
        return list;
    }

    /**
     * The two force-hide settings accept "none", "idle_users" or "all", and grouping accepts
     * "none", "weeks" or "months", compared without regard to case. Values outside these sets are
     * reported and not stored.
     */
    private DTOConfiguration.Config.MailsListView parseMailsListView(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MailsListViewImpl listConfig = new DTOConfigurationImpl.ConfigImpl.MailsListViewImpl();
        if (object.has("force_hide_snippet_settings")) {
            try {
                Set<String> allowedValues = new HashSet<>(Arrays.asList("none", "idle_users", "all"));
                String forceHideSettings = object.getString("force_hide_snippet_settings");
                if (allowedValues.contains(forceHideSettings.toLowerCase(Locale.ENGLISH))) {
                    listConfig.setForceHideSnippetSettings(forceHideSettings);
                } else {
                    analyticsSender.sendParsingConfigError("force_hide_snippet_settings", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_hide_snippet_settings", "bad_type", "default_substituted");
            }
        }
        if (object.has("force_hide_avatar_settings")) {
            try {
                Set<String> allowedValues = new HashSet<>(Arrays.asList("none", "idle_users", "all"));
                String forceHideAvatarSettings = object.getString("force_hide_avatar_settings");
                if (allowedValues.contains(forceHideAvatarSettings.toLowerCase(Locale.ENGLISH))) {
                    listConfig.setForceHideAvatarSettings(forceHideAvatarSettings);
                } else {
                    analyticsSender.sendParsingConfigError("force_hide_avatar_settings", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_hide_avatar_settings", "bad_type", "default_substituted");
            }
        }
        if (object.has("use_grouping")) {
            try {
                Set<String> allowedValues = new HashSet<>(Arrays.asList("none", "weeks", "months"));
                String useGrouping = object.getString("use_grouping");
                if (allowedValues.contains(useGrouping.toLowerCase(Locale.ENGLISH))) {
                    listConfig.setUseGrouping(useGrouping);
                } else {
                    analyticsSender.sendParsingConfigError("use_grouping", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_grouping", "bad_type", "default_substituted");
            }
        }
        if (object.has("grouping_setting_default_value")) {
            try {
                listConfig.setGroupingSettingDefaultValue(object.getBoolean("grouping_setting_default_value"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("grouping_setting_default_value", "bad_type", "default_substituted");
            }
        }
        return listConfig;
    }

    private DTOConfiguration.Config.PermittedCookies parsePermittedCookies(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PermittedCookiesImpl cookies = new DTOConfigurationImpl.ConfigImpl.PermittedCookiesImpl();
        if (object.has("domain")) {
            try {
                cookies.setDomain(object.getString("domain"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("domain", "bad_type", "default_substituted");
            }
        }
        if (object.has("cookie_name")) {
            try {
                cookies.setCookieName(object.getString("cookie_name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("cookie_name", "bad_type", "default_substituted");
            }
        }
        return cookies;
    }

    /**
     * This is the same rule set as parseCommonRulesCounter but builds the promo plate counter
     * type. Keep the allowed events and the period pattern in sync between the two.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.RulesCounter parseRulesCounter(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesCounterImpl counter = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesCounterImpl();
        if (!object.has("event")) {
            analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("event");
        }
        try {
            Set<String> allowedEvents = new HashSet<>(Arrays.asList("launch", "calendarday", "usageday", "impression", "abandoned", "postponed", "action"));
            String eventConstant = object.getString("event");
            if (allowedEvents.contains(eventConstant.toLowerCase(Locale.ENGLISH))) {
                counter.setEvent(eventConstant);
            } else {
                analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("event");
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("event");
        }
        if (!object.has("period")) {
            analyticsSender.sendParsingConfigError("period", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("period");
        }
        try {
            // Same period grammar as the common counter, for example "7d" or "2m10d". A string
            // that fails the pattern is ignored without a report.
            Matcher matcher = Pattern.compile("session|version|ever|((\\d+m)|(\\d+d)){1,2}").matcher("");
            String period = object.getString("period");
            if (matcher.reset(period).matches()) {
                counter.setPeriod(period);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("period", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("period");
        }
        if (object.has("min")) {
            try {
                counter.setMin(object.getInt("min"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("min", "bad_type", "default_substituted");
            }
        }
        if (object.has("max")) {
            try {
                counter.setMax(object.getInt("max"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max", "bad_type", "default_substituted");
            }
        }
        return counter;
    }

    /**
     * Only "latitude", "longitude" and "address" are accepted, compared without regard to case.
     * Errors are reported under "template_params_open", not under this array's own key.
     */
    private List<String> parseTemplateParams(JSONArray array) throws JSONException, RequiredFieldException {
        Set<String> allowedParams = new HashSet<>(Arrays.asList("latitude", "longitude", "address"));
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                String param = array.getString(i);
                if (allowedParams.contains(param.toLowerCase(Locale.ENGLISH))) {
                    list.add(param);
                } else {
                    analyticsSender.sendParsingConfigError("template_params_open", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("template_params_open", "bad_type", "default_substituted");
        }
        return list;
    }

    /**
     * A non-boolean "enabled" is reported and skipped. A non-array "rules" is not caught here and
     * escapes as JSONException.
     */
    private DTOConfiguration.Config.AppUpdate parseAppUpdate(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AppUpdateImpl update = new DTOConfigurationImpl.ConfigImpl.AppUpdateImpl();
        if (object.has("enabled")) {
            try {
                update.setEnabled(object.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("rules")) {
            update.setRules(parseUpdateRuleList(object.getJSONArray("rules")));
        }
        return update;
    }

    /**
     * All three fields are required, in the order begin, step, end. A missing key or a non-integer
     * step or end reports "configuration_not_accepted" and throws RequiredFieldException. A
     * failure on "begin" throws before "step" is looked at.
     */
    private DTOConfiguration.Config.Promo.CommonRulesDaySequence parseCommonRulesDaySequence(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesDaySequenceImpl daySequence = new DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesDaySequenceImpl();
        if (!object.has("begin")) {
            analyticsSender.sendParsingConfigError("begin", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("begin");
        }
        // Here getJSONArray is not wrapped in a try block, so a "begin" that is not an array lets
        // a JSONException escape to the caller with no analytics event.
        daySequence.setBegin(parseBeginIntegers(object.getJSONArray("begin")));
        if (!object.has("step")) {
            analyticsSender.sendParsingConfigError("step", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("step");
        }
        try {
            daySequence.setStep(object.getInt("step"));
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("step", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("step");
        }
        if (!object.has("end")) {
            analyticsSender.sendParsingConfigError("end", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("end");
        }
        try {
            daySequence.setEnd(object.getInt("end"));
            // The object is returned only after "end" parses, so a caller never gets a sequence
            // missing one of its three fields.
            return daySequence;
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("end", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("end");
        }
    }

    /**
     * Unknown sound names are skipped one by one, each with a "bad_value" event. A non-string
     * entry ends the loop and keeps what was collected so far.
     */
    private List<String> parseEnabledSounds(JSONArray array) throws JSONException, RequiredFieldException {
        Set<String> allowedSounds = new HashSet<>(Arrays.asList("error", "send", "spam", "remove", "select"));
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                String sound = array.getString(i);
                if (allowedSounds.contains(sound.toLowerCase(Locale.ENGLISH))) {
                    list.add(sound);
                } else {
                    analyticsSender.sendParsingConfigError("enabled_sounds", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("enabled_sounds", "bad_type", "default_substituted");
        }
        return list;
    }

    /**
     * Every field is optional. Booleans and strings of the wrong type are reported as "bad_type"
     * and keep their defaults. The JSON key "mail_ru_skill_enabled" maps to setMailSkillEnabled.
     */
    private DTOConfiguration.Config.Marusia parseMarusia(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MarusiaImpl marusia = new DTOConfigurationImpl.ConfigImpl.MarusiaImpl();
        if (object.has("marusia_enabled")) {
            try {
                marusia.setMarusiaEnabled(object.getBoolean("marusia_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("anon_session_enabled")) {
            try {
                marusia.setAnonSessionEnabled(object.getBoolean("anon_session_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("anon_session_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("mail_ru_skill_enabled")) {
            try {
                marusia.setMailRuSkillEnabled(object.getBoolean("mail_ru_skill_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mail_ru_skill_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("welcome_logo_enabled")) {
            try {
                marusia.setWelcomeLogoEnabled(object.getBoolean("welcome_logo_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("welcome_logo_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_read_mail")) {
            try {
                // Only "never", "with_replies" or "always" are accepted, compared without regard
                // to case. The value is stored with its original casing.
                Set<String> allowedValues = new HashSet<>(Arrays.asList("never", "with_replies", "always"));
                String readMail = object.getString("marusia_read_mail");
                if (allowedValues.contains(readMail.toLowerCase(Locale.ENGLISH))) {
                    marusia.setMarusiaReadMail(readMail);
                } else {
                    analyticsSender.sendParsingConfigError("marusia_read_mail", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_read_mail", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_skill_flow_mode_enabled")) {
            try {
                marusia.setMarusiaSkillFlowModeEnabled(object.getBoolean("marusia_skill_flow_mode_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_skill_flow_mode_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("deeplinks_enabled")) {
            try {
                marusia.setDeeplinksEnabled(object.getBoolean("deeplinks_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("deeplinks_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("snow_promo_enabled")) {
            try {
                marusia.setSnowPromoEnabled(object.getBoolean("snow_promo_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("snow_promo_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_show_promo_popup")) {
            try {
                marusia.setMarusiaShowPromoPopup(object.getBoolean("marusia_show_promo_popup"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_show_promo_popup", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_show_audio_promo_popup")) {
            try {
                marusia.setMarusiaShowAudioPromoPopup(object.getBoolean("marusia_show_audio_promo_popup"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_show_audio_promo_popup", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_promo_popup_title")) {
            try {
                marusia.setMarusiaPromoPopupTitle(object.getString("marusia_promo_popup_title"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_promo_popup_title", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_promo_popup_subtitle")) {
            try {
                marusia.setMarusiaPromoPopupSubtitle(object.getString("marusia_promo_popup_subtitle"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_promo_popup_subtitle", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_tab_logo_animation_enabled")) {
            try {
                marusia.setMarusiaTabLogoAnimationEnabled(object.getBoolean("marusia_tab_logo_animation_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_tab_logo_animation_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_important_messages_enabled")) {
            try {
                marusia.setMarusiaImportantMessagesEnabled(object.getBoolean("marusia_important_messages_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_important_messages_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_vk_capabilities_enabled")) {
            try {
                marusia.setMarusiaVkCapabilitiesEnabled(object.getBoolean("marusia_vk_capabilities_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_vk_capabilities_enabled", "bad_type", "default_substituted");
            }
        }
        return marusia;
    }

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
            target.setSlot(object.getInt("slot"));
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
            target.setValue(object.getString("value"));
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
                target.setEnabledLogin(object.getBoolean("enabled_login"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("enabled_login", "bad_type", "default_substituted");
            }
        }
        if (object.has("enabled_registration")) {
            try {
                target.setEnabledRegistration(object.getBoolean("enabled_registration"));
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
            target.setValue(object.getString("value"));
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
            target.setActions(parseAnyFolderActions(object.getJSONObject("actions")));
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
                target.setPeriod(object.getInt("period"));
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
            target.setRequiredAttributes(parseRequiredAttributes(object.getJSONArray("required_attributes")));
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
            target.setTargetUrlLocation(object.getString("target_url_location"));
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
                target.setEnabled(object.getBoolean("enabled"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("contacts_amount")) {
            try {
                target.setContactsAmount(object.getInt("contacts_amount"));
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
                target.setInitPushSdk(object.getBoolean("init_push_sdk"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("init_push_sdk", "bad_type", "default_substituted");
            }
        }
        if (object.has("init_push_sdk_for_all_apps")) {
            try {
                target.setInitPushSdkForAllApps(object.getBoolean("init_push_sdk_for_all_apps"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("init_push_sdk_for_all_apps", "bad_type", "default_substituted");
            }
        }
        if (object.has("push_project_id")) {
            try {
                target.setPushProjectId(object.getString("push_project_id"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("push_project_id", "bad_type", "default_substituted");
            }
        }
        if (object.has("push_analytics_enabled")) {
            try {
                target.setPushAnalyticsEnabled(object.getBoolean("push_analytics_enabled"));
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
                    target.setPreferredHost(value);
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
                obj.setOkHttpPingInterval(o.getLong("ok_http_ping_interval"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("ok_http_ping_interval", "bad_type", "default_substituted");
            }
        }
        // The key "request_duration_analytics_enabled" is stored through setEnabled.
        if ( o.has("request_duration_analytics_enabled") ) {
            try {
                obj.setRequestDurationAnalyticsEnabled(o.getBoolean("request_duration_analytics_enabled"));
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
                obj.setGibddPlateCheckFinesUrl(o.getString("gibdd_plate_check_fines_url"));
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
        // The object under "trusted_urls" is stored through setTrustedUrls.
        if ( o.has("trusted_urls") ) {
            obj.setTrustedUrls(parseTrustedUrls(o.getJSONObject("trusted_urls")));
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
                obj.setRestoreAccessUrl(o.getString("restore_access_url"));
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
            obj.setPaymentCenter(parsePaymentCenterSettings(o.getJSONObject("payment_center")));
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
                obj.setLibverifyEnabled(o.getBoolean("libverify_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("libverify_enabled", "bad_type", "default_substituted");
            }
        }
        // The key "account_manager_fallback_enabled" is stored through setFlag.
        if ( o.has("account_manager_fallback_enabled") ) {
            try {
                obj.setAccountManagerFallbackEnabled(o.getBoolean("account_manager_fallback_enabled"));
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
                    obj.setAllowedAdsManagement(result);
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
            obj.setAmpSettings(parseAmpConfig(o.getJSONObject("amp_settings")));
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
            obj.setMetathreadToMyself(parseToMyselfMetaThreadConfig(o.getJSONObject("metathread_to_myself")));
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
                    obj.setThreadViewActionsMode(result);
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
                obj.setMigrateToPostParams11954(o.getBoolean("migrate_to_post_params_ANDMAIL_11954"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_11954", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12146") ) {
            try {
                obj.setMigrateToPostParams12146(o.getBoolean("migrate_to_post_params_ANDMAIL_12146"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12146", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12147") ) {
            try {
                obj.setMigrateToPostParams12147(o.getBoolean("migrate_to_post_params_ANDMAIL_12147"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12147", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12148") ) {
            try {
                obj.setMigrateToPostParams12148(o.getBoolean("migrate_to_post_params_ANDMAIL_12148"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12148", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_11981") ) {
            try {
                obj.setMigrateToPostParams11981(o.getBoolean("migrate_to_post_params_ANDMAIL_11981"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_11981", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12127") ) {
            try {
                obj.setMigrateToPostParams12127(o.getBoolean("migrate_to_post_params_ANDMAIL_12127"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12127", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12130") ) {
            try {
                obj.setMigrateToPostParams12130(o.getBoolean("migrate_to_post_params_ANDMAIL_12130"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12130", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12154") ) {
            try {
                obj.setMigrateToPostParams12154(o.getBoolean("migrate_to_post_params_ANDMAIL_12154"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12154", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12155") ) {
            try {
                obj.setMigrateToPostParams12155(o.getBoolean("migrate_to_post_params_ANDMAIL_12155"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12155", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12150") ) {
            try {
                obj.setMigrateToPostParams12150(o.getBoolean("migrate_to_post_params_ANDMAIL_12150"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12150", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12152") ) {
            try {
                obj.setMigrateToPostParams12152(o.getBoolean("migrate_to_post_params_ANDMAIL_12152"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12152", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12153") ) {
            try {
                obj.setMigrateToPostParams12153(o.getBoolean("migrate_to_post_params_ANDMAIL_12153"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12153", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12156") ) {
            try {
                obj.setMigrateToPostParams12156(o.getBoolean("migrate_to_post_params_ANDMAIL_12156"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12156", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12158") ) {
            try {
                obj.setMigrateToPostParams12158(o.getBoolean("migrate_to_post_params_ANDMAIL_12158"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12158", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12159") ) {
            try {
                obj.setMigrateToPostParams12159(o.getBoolean("migrate_to_post_params_ANDMAIL_12159"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12159", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12161") ) {
            try {
                obj.setMigrateToPostParams12161(o.getBoolean("migrate_to_post_params_ANDMAIL_12161"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12161", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12168") ) {
            try {
                obj.setMigrateToPostParams12168(o.getBoolean("migrate_to_post_params_ANDMAIL_12168"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12168", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12170") ) {
            try {
                obj.setMigrateToPostParams12170(o.getBoolean("migrate_to_post_params_ANDMAIL_12170"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12170", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12172") ) {
            try {
                obj.setMigrateToPostParams12172(o.getBoolean("migrate_to_post_params_ANDMAIL_12172"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12172", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12167") ) {
            try {
                obj.setMigrateToPostParams12167(o.getBoolean("migrate_to_post_params_ANDMAIL_12167"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12167", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12165") ) {
            try {
                obj.setMigrateToPostParams12165(o.getBoolean("migrate_to_post_params_ANDMAIL_12165"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12165", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12163") ) {
            try {
                obj.setMigrateToPostParams12163(o.getBoolean("migrate_to_post_params_ANDMAIL_12163"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12163", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12162") ) {
            try {
                obj.setMigrateToPostParams12162(o.getBoolean("migrate_to_post_params_ANDMAIL_12162"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12162", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12166") ) {
            try {
                obj.setMigrateToPostParams12166(o.getBoolean("migrate_to_post_params_ANDMAIL_12166"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12166", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12169") ) {
            try {
                obj.setMigrateToPostParams12169(o.getBoolean("migrate_to_post_params_ANDMAIL_12169"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12169", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12142") ) {
            try {
                obj.setMigrateToPostParams12142(o.getBoolean("migrate_to_post_params_ANDMAIL_12142"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12142", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12132") ) {
            try {
                obj.setMigrateToPostParams12132(o.getBoolean("migrate_to_post_params_ANDMAIL_12132"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12132", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12176") ) {
            try {
                obj.setMigrateToPostParams12176(o.getBoolean("migrate_to_post_params_ANDMAIL_12176"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12176", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12144") ) {
            try {
                obj.setMigrateToPostParams12144(o.getBoolean("migrate_to_post_params_ANDMAIL_12144"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12144", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12143") ) {
            try {
                obj.setMigrateToPostParams12143(o.getBoolean("migrate_to_post_params_ANDMAIL_12143"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12143", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12181") ) {
            try {
                obj.setMigrateToPostParams12181(o.getBoolean("migrate_to_post_params_ANDMAIL_12181"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12181", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12171") ) {
            try {
                obj.setMigrateToPostParams12171(o.getBoolean("migrate_to_post_params_ANDMAIL_12171"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("migrate_to_post_params_ANDMAIL_12171", "bad_type", "default_substituted");
            }
        }
        if ( o.has("migrate_to_post_params_ANDMAIL_12131") ) {
            try {
                obj.setMigrateToPostParams12131(o.getBoolean("migrate_to_post_params_ANDMAIL_12131"));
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
            obj.setStatementStatusesPlateConfig(parseStatementStatusesPlateConfig(o.getJSONObject("statement_statuses_plate_config")));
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

    /**
     * Action tag sent with a type error: the field keeps whatever default the Impl object was
     * constructed with.
     */
    private static final String DEFAULT_ANALYTICS_SEND = "default_substituted";

    private static final String INVALID_VALUE = "bad_value";

    /**
     * Action tag sent when a string has the right type but is outside its allowed set; that value
     * is dropped and the setter is not called.
     */
    private static final String INVALID_VALUE_ACTION = "configuration_not_accepted";

    private static final String INVALID_TYPE = "bad_type";

    /**
     * Each element must be a JSON object. A non-object element makes getJSONObject throw a
     * JSONException that is not caught here, so the whole list and its caller fail. Exceptions
     * from parseMassOperationsMetaThread also propagate unchanged.
     */
    private List<DTOConfiguration.Config.MassOperationsMetaThread> parseMassOperationsMetaThreadList(final JSONArray jsonArray) throws JSONException, RequiredFieldException {
        final List<DTOConfiguration.Config.MassOperationsMetaThread> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(parseMassOperationsMetaThread(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Returns the longs read before the first bad element rather than an empty list. For example,
     * [1, "x", 3] yields [1] and one error report, because the catch sits outside the loop. An
     * empty array yields an empty list with no report.
     */
    private List<Long> parseLongList(final JSONArray jsonArray) throws JSONException, RequiredFieldException {
        final List<Long> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getLong(i));
            }
        } catch (JSONException e) {
            // The field name reported is fixed, so every caller of this helper is logged under the
            // same key whatever array it actually parsed.
            analyticsSender.sendParsingConfigError("safe_attach_plate_exclude_folders", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
        }
        return list;
    }

    /**
     * Each of the three durations is independent; a bad one is reported and the others still
     * parse. org.json's getLong also accepts numeric strings and truncates decimals, so "5" and
     * 5.9 both become 5.
     */
    private DTOConfiguration.Config.TimeSpent parseTimeSpent(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.TimeSpentImpl root = new DTOConfigurationImpl.ConfigImpl.TimeSpentImpl();
        if (jsonObject.has("timer_period")) {
            try {
                root.setTimerPeriod(jsonObject.getLong("timer_period"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("timer_period", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("skip_session_period")) {
            try {
                root.setSkipSessionPeriod(jsonObject.getLong("skip_session_period"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("skip_session_period", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("launch_timeout")) {
            try {
                root.setLaunchTimeout(jsonObject.getLong("launch_timeout"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("launch_timeout", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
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
     * Unlike the scalar fields, a consents_strings value that is not an array throws from
     * getJSONArray uncaught and aborts this whole object and its caller.
     */
    private DTOConfiguration.Config.AdConfig.ConsentManager parseConsentManager(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.AdConfigImpl.ConsentManagerImpl root = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.ConsentManagerImpl();
        if (jsonObject.has("sdk_id")) {
            try {
                root.setSdkId(jsonObject.getInt("sdk_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("sdk_id", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("server_domain")) {
            try {
                root.setServerDomain(jsonObject.getString("server_domain"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("server_domain", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("show_strategy")) {
            try {
                // Membership is checked on the lower-cased value, but the original string is
                // stored. "NEVER_SHOW" passes and is kept in upper case, so consumers must compare
                // case-insensitively. Locale.ENGLISH keeps lower-casing stable on devices with a
                // Turkish locale, where 'I' would otherwise map to a dotless i.
                final Set<String> allowed = new HashSet<>(Arrays.asList("undefined", "need_to_show", "never_show"));
                final String param = jsonObject.getString("show_strategy");
                if (allowed.contains(param.toLowerCase(Locale.ENGLISH))) {
                    root.setShowStrategy(param);
                } else {
                    // A value outside the set is reported with the invalid-value tags instead of
                    // the type tags, and the setter is skipped so the default remains.
                    analyticsSender.sendParsingConfigError("show_strategy", INVALID_VALUE, INVALID_VALUE_ACTION);
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_strategy", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("consents_strings")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("consents_strings");
            root.setConsentsStrings(parseConsentsStrings(jsonArray));
        }
        if (jsonObject.has("force_load_ad")) {
            try {
                root.setForceLoadAd(jsonObject.getBoolean("force_load_ad"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_load_ad", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("force_cmp_server_update")) {
            try {
                root.setForceCmpServerUpdate(jsonObject.getBoolean("force_cmp_server_update"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_cmp_server_update", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * background and icon are read as ints; a fractional JSON number is truncated by getInt, and a
     * value that is not a number is reported and ignored.
     */
    private DTOConfiguration.Config.Fab parseFab(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.FabImpl root = new DTOConfigurationImpl.ConfigImpl.FabImpl();
        if (jsonObject.has("background")) {
            try {
                root.setBackground(jsonObject.getInt("background"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("background", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("icon")) {
            try {
                root.setIcon(jsonObject.getInt("icon"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("icon", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("show_label")) {
            try {
                root.setShowLabel(jsonObject.getBoolean("show_label"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_label", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * "enabled" is reported under the bare key "enabled". The same key is used by other parsers,
     * so the analytics event alone does not tell which object failed.
     */
    private DTOConfiguration.Config.MassOperationsSearch parseMassOperationsSearch(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl root = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl();
        if (jsonObject.has("enabled")) {
            try {
                root.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        // A non-object "actions" throws uncaught from getJSONObject. Exceptions from
        // parseSearchActions also propagate.
        if (jsonObject.has("actions")) {
            final JSONObject jsonObjectActions = jsonObject.getJSONObject("actions");
            root.setActions(parseSearchActions(jsonObjectActions));
        }
        return root;
    }

    /**
     * Each scalar field is guarded on its own, so a single bad entry costs only that field. The
     * nested arrays and objects below are not guarded. A wrong container type for enabled_app_ids,
     * prefetch_app_ids, cloud_domains, notifications, app_forced_positions or app_ids_for_children
     * aborts the whole Portal parse. So does a RequiredFieldException raised in a nested parser.
     */
    private DTOConfiguration.Config.Portal parsePortal(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.PortalImpl root = new DTOConfigurationImpl.ConfigImpl.PortalImpl();
        if (jsonObject.has("portal_mode_enabled")) {
            try {
                root.setPortalModeEnabled(jsonObject.getBoolean("portal_mode_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("portal_mode_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("enabled_for_new")) {
            try {
                root.setEnabledForNew(jsonObject.getBoolean("enabled_for_new"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_for_new", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("max_fragments_count")) {
            try {
                root.setMaxFragmentsCount(jsonObject.getInt("max_fragments_count"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max_fragments_count", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("with_promo_dialog")) {
            try {
                root.setWithPromoDialog(jsonObject.getBoolean("with_promo_dialog"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("with_promo_dialog", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("leave_button_enabled")) {
            try {
                root.setLeaveButtonEnabled(jsonObject.getBoolean("leave_button_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("leave_button_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("enter_button_enabled")) {
            try {
                root.setEnterButtonEnabled(jsonObject.getBoolean("enter_button_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enter_button_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("switcher_mode")) {
            try {
                // Same rule as show_strategy: the value is checked in lower case and stored as
                // given.
                final Set<String> allowed = new HashSet<>(Arrays.asList("manual", "soft", "force"));
                final String param = jsonObject.getString("switcher_mode");
                if (allowed.contains(param.toLowerCase(Locale.ENGLISH))) {
                    root.setSwitcherMode(param);
                } else {
                    analyticsSender.sendParsingConfigError("switcher_mode", INVALID_VALUE, INVALID_VALUE_ACTION);
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("switcher_mode", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("apps_chooser_in_settings_enabled")) {
            try {
                root.setAppsChooserInSettingsEnabled(jsonObject.getBoolean("apps_chooser_in_settings_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("apps_chooser_in_settings_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("secret_phrase")) {
            try {
                root.setSecretPhrase(jsonObject.getString("secret_phrase"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("secret_phrase", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("enabled_app_ids")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("enabled_app_ids");
            root.setEnabledAppIds(parseEnabledAppIds(jsonArray));
        }
        if (jsonObject.has("home_page_app_id")) {
            try {
                root.setHomePageAppId(jsonObject.getString("home_page_app_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("home_page_app_id", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("prefetch_app_ids")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("prefetch_app_ids");
            root.setPrefetchAppIds(parsePrefetchAppIds(jsonArray));
        }
        // Read with getLong, so large millisecond-scale values fit without int overflow.
        if (jsonObject.has("prefetch_apps_timeout")) {
            try {
                root.setPrefetchAppsTimeout(jsonObject.getLong("prefetch_apps_timeout"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("prefetch_apps_timeout", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("use_layer_type_refresh")) {
            try {
                root.setUseLayerTypeRefresh(jsonObject.getBoolean("use_layer_type_refresh"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_layer_type_refresh", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("cloud_domains_filtering_enabled")) {
            try {
                root.setCloudDomainsFilteringEnabled(jsonObject.getBoolean("cloud_domains_filtering_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("cloud_domains_filtering_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("cloud_domains")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("cloud_domains");
            root.setFallbackApps(parseCloudDomains(jsonArray));
        }
        if (jsonObject.has("show_disabled_service_in_menu")) {
            try {
                root.setShowDisabledServiceInMenu(jsonObject.getBoolean("show_disabled_service_in_menu"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_disabled_service_in_menu", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        // This is the path through which RequiredFieldException from parsePortalAppTags can
        // surface, via the notifications parser, and abort the portal section.
        if (jsonObject.has("notifications")) {
            final JSONObject jsonObjectNotifications = jsonObject.getJSONObject("notifications");
            root.setNotifications(parsePortalNotifications(jsonObjectNotifications));
        }
        if (jsonObject.has("app_forced_positions")) {
            final JSONObject jsonObjectAppForcedPositions = jsonObject.getJSONObject("app_forced_positions");
            root.setAppForcedPositions(parseFlatStringMap(jsonObjectAppForcedPositions));
        }
        if (jsonObject.has("app_ids_for_children")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("app_ids_for_children");
            root.setAppIdsForChildren(parseAppIdsForChildren(jsonArray));
        }
        return root;
    }

    /**
     * The four nested profiling sections are parsed only when present. A wrong type for any of
     * them throws out of this method rather than being reported.
     */
    private DTOConfiguration.Config.OkTracer.SamplingProfiling parseSamplingProfiling(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl root = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl();
        if (jsonObject.has("enabled")) {
            try {
                root.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("duration")) {
            try {
                root.setDuration(jsonObject.getInt("duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("duration", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("app_start_sampling_profiling")) {
            final JSONObject jsonObjectAppStartSamplingProfiling = jsonObject.getJSONObject("app_start_sampling_profiling");
            root.setAppStartSamplingProfiling(parseAppStartSamplingProfiling(jsonObjectAppStartSamplingProfiling));
        }
        if (jsonObject.has("app_start_ui_sampling_profiling")) {
            final JSONObject jsonObjectAppStartUISamplingProfiling = jsonObject.getJSONObject("app_start_ui_sampling_profiling");
            root.setAppStartUiSamplingProfiling(parseAppStartUiSamplingProfiling(jsonObjectAppStartUISamplingProfiling));
        }
        if (jsonObject.has("ui_start_anr_sampling_profiling")) {
            final JSONObject jsonObjectUIStartANRSamplingProfiling = jsonObject.getJSONObject("ui_start_anr_sampling_profiling");
            root.setUiStartAnrSamplingProfiling(parseUiStartAnrSamplingProfiling(jsonObjectUIStartANRSamplingProfiling));
        }
        if (jsonObject.has("ui_start_freeze_sampling_profiling")) {
            final JSONObject jsonObjectUIStartFreezeSamplingProfiling = jsonObject.getJSONObject("ui_start_freeze_sampling_profiling");
            root.setUiStartFreezeSamplingProfiling(parseUiStartFreezeSamplingProfiling(jsonObjectUIStartFreezeSamplingProfiling));
        }
        return root;
    }

    private DTOConfiguration.Config.ToMyselfMetaThreadConfig parseToMyselfMetaThreadConfig(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.ToMyselfMetaThreadConfigImpl root = new DTOConfigurationImpl.ConfigImpl.ToMyselfMetaThreadConfigImpl();
        if (jsonObject.has("enabled_in_settings")) {
            try {
                root.setEnabledInSettings(jsonObject.getBoolean("enabled_in_settings"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_settings", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("subject_limit_in_symbols")) {
            try {
                root.setSubjectLimitInSymbols(jsonObject.getInt("subject_limit_in_symbols"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("subject_limit_in_symbols", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("subjects_max_lines")) {
            try {
                root.setSubjectsMaxLines(jsonObject.getInt("subjects_max_lines"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("subjects_max_lines", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * The actions array goes through parseActionList without a guard, so its exceptions, and a
     * non-array "actions" value, escape to the caller.
     */
    private DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions parseAppsNameToActions(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl.AppsNameToActionsImpl root = 
                new DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl.AppsNameToActionsImpl();
        if (jsonObject.has("app_name")) {
            try {
                root.setAppName(jsonObject.getString("app_name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("app_name", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("actions")) {
            JSONArray actionListArray = jsonObject.getJSONArray("actions");
            root.setActions(parseActionList(actionListArray));
        }
        if (jsonObject.has("highlighted_position")) {
            try {
                root.setHighlightedPosition(jsonObject.getInt("highlighted_position"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("highlighted_position", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * Keeps only the strings read before the first non-string element. An empty array yields an
     * empty list.
     */
    private List<String> parseConsentsStrings(final JSONArray jsonArray) throws JSONException, RequiredFieldException {
        final List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("consents_strings", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
        }
        return list;
    }

    private DTOConfiguration.Config.FastReply parseFastReply(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.FastReplyImpl root = new DTOConfigurationImpl.ConfigImpl.FastReplyImpl();
        if (jsonObject.has("enabled_in_mail")) {
            try {
                root.setEnabledInMail(jsonObject.getBoolean("enabled_in_mail"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_mail", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("enabled_in_thread")) {
            try {
                root.setEnabledInThread(jsonObject.getBoolean("enabled_in_thread"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_thread", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("bubble_action")) {
            try {
                // Allowed values are compared in lower case, but the original casing is passed to
                // setReplyAction.
                final Set<String> allowed = new HashSet<>(Arrays.asList("send", "append_fast_edit", "open_fullscreen_reply"));
                final String param = jsonObject.getString("bubble_action");
                if (allowed.contains(param.toLowerCase(Locale.ENGLISH))) {
                    root.setBubbleAction(param);
                } else {
                    analyticsSender.sendParsingConfigError("bubble_action", INVALID_VALUE, INVALID_VALUE_ACTION);
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bubble_action", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("clean_btn_enabled")) {
            try {
                root.setCleanBtnEnabled(jsonObject.getBoolean("clean_btn_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("clean_btn_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("max_edit_lines")) {
            try {
                root.setMaxEditLines(jsonObject.getInt("max_edit_lines"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max_edit_lines", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * Same prefix-on-error rule as the other string list helpers.
     */
    private List<String> parseMerchantsRequiredSubject(final JSONArray jsonArray) throws JSONException, RequiredFieldException {
        final List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("merchants_required_subject", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
        }
        return list;
    }

    // Both fields are required: a missing or mistyped one rejects the whole entry.
    private DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags parsePortalAppTags(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.PortalAppsTagSettingsImpl.PortalAppTagsImpl root = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.PortalAppsTagSettingsImpl.PortalAppTagsImpl();
        // A missing key and a non-int value are both reported as invalid-value and then thrown.
        // That abandons this entry, and everything above it until some caller catches
        // RequiredFieldException.
        if (jsonObject.has("tag_pusher_id")) {
            try {
                root.setTagId(jsonObject.getInt("tag_pusher_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("tag_pusher_id", INVALID_VALUE, INVALID_VALUE_ACTION);
                throw new RequiredFieldException("tag_pusher_id");
            }
        } else {
            analyticsSender.sendParsingConfigError("tag_pusher_id", INVALID_VALUE, INVALID_VALUE_ACTION);
            throw new RequiredFieldException("tag_pusher_id");
        }

        // Checked only after tag_pusher_id succeeds. When both fields are bad, only tag_pusher_id
        // is reported.
        if (jsonObject.has("title_dynamic_string_key")) {
            try {
                root.setTagName(jsonObject.getString("title_dynamic_string_key"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("title_dynamic_string_key", INVALID_VALUE, INVALID_VALUE_ACTION);
                throw new RequiredFieldException("title_dynamic_string_key");
            }
        } else {
            analyticsSender.sendParsingConfigError("title_dynamic_string_key", INVALID_VALUE, INVALID_VALUE_ACTION);
            throw new RequiredFieldException("title_dynamic_string_key");
        }

        return root;
    }

    private DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer parsePopupDisclaimer(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.PopupDisclaimerImpl root = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.PopupDisclaimerImpl();
        if (jsonObject.has("enabled")) {
            try {
                root.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }

        if (jsonObject.has("text")) {
            try {
                root.setText(jsonObject.getString("text"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("text", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * Every field is optional and independent. A missing app_id or experiment_id leaves the
     * default, so callers cannot assume these are set.
     */
    private DTOConfiguration.Config.Portal.Notifications.Experiment parseNotificationExperiment(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.ExperimentImpl root = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.ExperimentImpl();
        if (jsonObject.has("app_id")) {
            try {
                root.setAppId(jsonObject.getString("app_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("app_id", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("experiment_id")) {
            try {
                root.setExperimentId(jsonObject.getString("experiment_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("experiment_id", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("experiment_channel_name")) {
            try {
                root.setExperimentChannelName(jsonObject.getString("experiment_channel_name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("experiment_channel_name", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("importance")) {
            try {
                // The four accepted names are matched in lower case and stored verbatim, so
                // "IMPORTANCE_HIGH" is accepted as written.
                final Set<String> allowed = new HashSet<>(
                        Arrays.asList("importance_min", "importance_low",
                                "importance_default", "importance_high"));
                final String param = jsonObject.getString("importance");
                if (allowed.contains(param.toLowerCase(Locale.ENGLISH))) {
                    root.setImportance(param);
                } else {
                    analyticsSender.sendParsingConfigError("importance", INVALID_VALUE, INVALID_VALUE_ACTION);
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("importance", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("sound_enabled")) {
            try {
                root.setSoundEnabled(jsonObject.getBoolean("sound_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("sound_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("vibration_enabled")) {
            try {
                root.setVibrationEnabled(jsonObject.getBoolean("vibration_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("vibration_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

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
            dtoMessagesInThread.setHasAlwaysShown(true);
        }
        if (jsonMessagesInThread.has("ifRoom")) {
            dtoMessagesInThread.setIfRoom(parseIfRoomActions(jsonMessagesInThread.getJSONArray("ifRoom")));
            dtoMessagesInThread.setHasIfRoom(true);
        }
        if (jsonMessagesInThread.has("alwaysHidden")) {
            dtoMessagesInThread.setAlwaysHidden(parseAlwaysHiddenActions(jsonMessagesInThread.getJSONArray("alwaysHidden")));
            dtoMessagesInThread.setHasAlwaysHidden(true);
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
				result.setEmailServicesLocaleIndependentEnabled(jsonObject.getBoolean("email_services_locale_independent_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("email_services_locale_independent_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("code_auth_enabled")) {
			try {
				result.setCodeAuthEnabled(jsonObject.getBoolean("code_auth_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("code_auth_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("code_auth_url")) {
			try {
				result.setCodeAuthUrl(jsonObject.getString("code_auth_url"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("code_auth_url", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("oauth_enabled")) {
			try {
				result.setOauthEnabled(jsonObject.getBoolean("oauth_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("oauth_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("oauth_settings_version")) {
			try {
				result.setOauthSettingsVersion(jsonObject.getLong("oauth_settings_version"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("oauth_settings_version", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("refresh_token_update_allowed")) {
			try {
				result.setRefreshTokenUpdateAllowed(jsonObject.getBoolean("refresh_token_update_allowed"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("refresh_token_update_allowed", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("new_logins_suppress_oauth")) {
			try {
				result.setNewLoginsSuppressOauth(jsonObject.getString("new_logins_suppress_oauth"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("new_logins_suppress_oauth", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("existing_logins_suppress_oauth")) {
			try {
				result.setExistingLoginsSuppressOauth(jsonObject.getString("existing_logins_suppress_oauth"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("existing_logins_suppress_oauth", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("multi_account_enabled")) {
			try {
				result.setMultiAccountEnabled(jsonObject.getBoolean("multi_account_enabled"));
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
				result.setSkipDomainChooser(jsonObject.getBoolean("skip_domain_chooser"));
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
					result.setEnterBtnPosition(value);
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
				result.setImmediateCodeAuthEnabled(jsonObject.getBoolean("immediate_code_auth_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("immediate_code_auth_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("code_auth_enabled")) {
			try {
				result.setCodeAuthEnabled(jsonObject.getBoolean("code_auth_enabled"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("code_auth_enabled", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("immediate_code_auth_url")) {
			try {
				result.setImmediateCodeAuthUrl(jsonObject.getString("immediate_code_auth_url"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("immediate_code_auth_url", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("use_provider_info")) {
			try {
				result.setUseProviderInfo(jsonObject.getBoolean("use_provider_info"));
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
				result.setRepeatAfterDays(jsonObject.getInt("repeat_after_days"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("repeat_after_days", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("webview_url")) {
			try {
				result.setWebviewUrl(jsonObject.getString("webview_url"));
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
					result.setMiniappsCatalogInMoreTabUsage(value);
				} else {
					analyticsSender.sendParsingConfigError("miniapps_catalog_in_more_tab_usage", "bad_value", "configuration_not_accepted");
				}
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("miniapps_catalog_in_more_tab_usage", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("app_url")) {
			try {
				result.setAppUrl(jsonObject.getString("app_url"));
			} catch (JSONException ignored) {
				analyticsSender.sendParsingConfigError("app_url", "bad_type", "default_substituted");
			}
		}
		if (jsonObject.has("url_type")) {
			try {
				Set<String> set = new HashSet<>(Arrays.asList("direct", "indirect"));
				String value = jsonObject.getString("url_type");

				if (set.contains(value.toLowerCase(Locale.ENGLISH))) {
					result.setUrlType(value);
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
				result.setUnderlined(jsonObject.getBoolean("underlined"));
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

    /**
     * Only "images" is read here. If it is present but not an array, the JSONException goes to the
     * caller and is not reported as a parsing error.
     */
    private DTOConfiguration.Config.UserThemes.ThemesData.Dark parseDark(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.DarkImpl result
                = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.DarkImpl();

        if (jsonObject.has("images")) {
            result.setImages(parseImagesDarkList(jsonObject.getJSONArray("images")));
        }

        return result;
    }

    /**
     * Both fields are optional. A bad type on one leaves the other unaffected, because each read
     * has its own try.
     */
    private DTOConfiguration.Config.OkTracer.HeapDump parseHeapDump(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.HeapDumpImpl result
                = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.HeapDumpImpl();

        // The error event carries only the bare key "enabled". That key is also used by
        // BonusOffline, NewAuthSdkConfig and NewActionsDrawer, so these reports cannot be told
        // apart by field name.
        if (jsonObject.has("enabled")) {
            try {
                result.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("probability")) {
            try {
                // Read as a long, so values beyond int range are accepted here, unlike the int
                // fields elsewhere in this class.
                result.setProbability(jsonObject.getLong("probability"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    /**
     * Enum-like fields are checked against a fixed set of values. An unknown value is reported as
     * "configuration_not_accepted" and the field is left unset; the rule object itself is still
     * returned.
     */
    private DTOConfiguration.Config.AppUpdate.UpdateRule parseUpdateRule(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AppUpdateImpl.UpdateRuleImpl result
                = new DTOConfigurationImpl.ConfigImpl.AppUpdateImpl.UpdateRuleImpl();

        if (jsonObject.has("name")) {
            try {
                result.setName(jsonObject.getString("name"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("rule_type")) {
            try {
                // The set is rebuilt on every call. Any new rule type must be added here in lower
                // case, or it will be rejected.
                String[] values = {"date", "version"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("rule_type");
                // The match ignores case, but the original string is stored. For example, "Date"
                // passes the check and is stored as "Date", not as "date", so later comparisons
                // must also ignore case.
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setRuleType(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("rule_type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("rule_type", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("flow_type")) {
            try {
                String[] values = {"immediate", "flexible_accept", "flexible_bg"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("flow_type");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setFlowType(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("flow_type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("flow_type", "bad_type", "default_substituted");
            }
        }

        // min and max are read independently. Nothing here checks that min is less than or equal
        // to max.
        if (jsonObject.has("min")) {
            try {
                result.setMin(jsonObject.getInt("min"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("min", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("max")) {
            try {
                result.setMax(jsonObject.getInt("max"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("max", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("show_update_dialog_ttl")) {
            try {
                result.setShowUpdateDialogTtl(jsonObject.getInt("show_update_dialog_ttl"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("show_update_dialog_ttl", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("show_update_dialog_count")) {
            try {
                result.setShowUpdateDialogCount(jsonObject.getInt("show_update_dialog_count"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("show_update_dialog_count", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    /**
     * Keeps array order, so rule i in the result comes from element i. An element that is not an
     * object throws out of the whole list; the list is not cut short at that element.
     */
    private List<DTOConfiguration.Config.AppUpdate.UpdateRule> parseUpdateRuleList(JSONArray jsonArray)
            throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.AppUpdate.UpdateRule> result
                = new ArrayList<DTOConfiguration.Config.AppUpdate.UpdateRule>();

        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(parseUpdateRule(jsonArray.getJSONObject(i)));
        }

        return result;
    }

    /**
     * Same shape as parseUpdateRuleList: one entry per array element, in order, and no per-element
     * error handling.
     */
    private List<DTOConfiguration.Config.AccountManagerAnalytics> parseAccountManagerAnalyticsList(JSONArray jsonArray)
            throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.AccountManagerAnalytics> result
                = new ArrayList<DTOConfiguration.Config.AccountManagerAnalytics>();

        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(parseAccountManagerAnalytics(jsonArray.getJSONObject(i)));
        }

        return result;
    }

    /**
     * One try covers the whole loop. If element 2 is not a string, elements 0 and 1 are kept and
     * everything after is dropped, so a partial list is returned rather than an empty one.
     */
    private List<String> parseBlacklistedTypes(JSONArray jsonArray)
            throws JSONException, RequiredFieldException {
        List<String> result
                = new ArrayList<String>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            // A single event is sent, however many elements would have failed, because the loop
            // stops at the first bad one.
            analyticsSender.sendParsingConfigError("blacklisted_types", "bad_type", "default_substituted");
        }

        return result;
    }

    /**
     * Unlike parseBlacklistedTypes, a string that fails the pattern is skipped on its own and the
     * loop goes on. Only a non-string element stops it early, keeping the domains accepted before
     * it.
     */
    private List<String> parseDomains(JSONArray jsonArray)
            throws JSONException, RequiredFieldException {
        // Accepts values shaped like "name.tld"
        Pattern pattern = Pattern.compile("([^.]+?)\\.[a-zA-Z]{2,11}");
        // A single Matcher is reused through reset, so one is not allocated per element. This
        // works because the method is the only user and the loop is sequential.
        Matcher matcher = pattern.matcher("");
        List<String> result = new ArrayList<String>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                String domain = jsonArray.getString(i);
                // matches() needs the whole string to fit the pattern. For example, "pelraro.ru"
                // matches, while "pelraro.ru/" or an empty string does not.
                if (matcher.reset(domain).matches()) {
                    result.add(domain);
                } else {
                    // One event is sent for each rejected domain, so a list with three bad entries
                    // sends three events.
                    analyticsSender.sendParsingConfigError("domains", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("domains", "bad_type", "default_substituted");
        }

        return result;
    }

    /**
     * All seven fields are optional and independent. A bad type on one does not stop the later
     * ones.
     */
    private DTOConfiguration.Config.BonusOffline parseBonusOffline(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.BonusOfflineImpl result
                = new DTOConfigurationImpl.ConfigImpl.BonusOfflineImpl();

        if (jsonObject.has("enabled")) {
            try {
                result.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("promo_in_toolbar_enabled")) {
            try {
                result.setPromoInToolbarEnabled(jsonObject.getBoolean("promo_in_toolbar_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("promo_in_toolbar_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("promo_button_new_enabled")) {
            try {
                result.setPromoButtonNewEnabled(jsonObject.getBoolean("promo_button_new_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("promo_button_new_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("promo_star_in_sidebar_enabled")) {
            try {
                result.setPromoStarInSidebarEnabled(jsonObject.getBoolean("promo_star_in_sidebar_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("promo_star_in_sidebar_enabled", "bad_type", "default_substituted");
            }
        }

        // Read as an int. Nothing here checks the range, so zero and negative periods are passed
        // on unchanged.
        if (jsonObject.has("sync_period_in_days")) {
            try {
                result.setSyncPeriodInDays(jsonObject.getInt("sync_period_in_days"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("sync_period_in_days", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("terms_of_agreement_url")) {
            try {
                result.setTermsOfAgreementUrl(jsonObject.getString("terms_of_agreement_url"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("terms_of_agreement_url", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("feedback_url")) {
            try {
                result.setFeedbackUrl(jsonObject.getString("feedback_url"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("feedback_url", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    private DTOConfiguration.Config.DarkTheme parseDarkTheme(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DarkThemeImpl result
                = new DTOConfigurationImpl.ConfigImpl.DarkThemeImpl();

        if (jsonObject.has("dark_theme_enabled")) {
            try {
                result.setDarkThemeEnabled(jsonObject.getBoolean("dark_theme_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("dark_theme_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("auto_enabled")) {
            try {
                result.setAutoEnabled(jsonObject.getBoolean("auto_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("auto_enabled", "bad_type", "default_substituted");
            }
        }

        // Allowed values are light, dark and auto, compared after lower-casing with
        // Locale.ENGLISH, so the result does not depend on the device locale.
        if (jsonObject.has("default_state")) {
            try {
                String[] values = {"light", "dark", "auto"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("default_state");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setDefaultState(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("default_state", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("default_state", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("use_alt_night_mode_method")) {
            try {
                result.setUseAltNightModeMethod(jsonObject.getBoolean("use_alt_night_mode_method"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("use_alt_night_mode_method", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    private DTOConfiguration.Config.Highlights parseHighlights(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.HighlightsImpl result
                = new DTOConfigurationImpl.ConfigImpl.HighlightsImpl();

        if (jsonObject.has("feature_name")) {
            try {
                result.setFeatureName(jsonObject.getString("feature_name"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("feature_name", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("highlight_settings_button")) {
            try {
                result.setHighlightSettingsButton(jsonObject.getBoolean("highlight_settings_button"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("highlight_settings_button", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("highlight_toolbar_counter")) {
            try {
                result.setHighlightToolbarCounter(jsonObject.getBoolean("highlight_toolbar_counter"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("highlight_toolbar_counter", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("highlight_settings_item")) {
            try {
                result.setHighlightSettingsItem(jsonObject.getString("highlight_settings_item"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("highlight_settings_item", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("go_straight_to_highlighted_item")) {
            try {
                result.setGoStraightToHighlightedItem(jsonObject.getBoolean("go_straight_to_highlighted_item"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("go_straight_to_highlighted_item", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    private DTOConfiguration.Config.NewAuthSdkConfig parseNewAuthSdkConfig(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NewAuthSdkConfigImpl result
                = new DTOConfigurationImpl.ConfigImpl.NewAuthSdkConfigImpl();

        if (jsonObject.has("enabled")) {
            try {
                result.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("native_google_sign_in_enabled")) {
            try {
                result.setNativeGoogleSignInEnabled(jsonObject.getBoolean("native_google_sign_in_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("native_google_sign_in_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("service_chooser_fragment_is_enabled")) {
            try {
                result.setServiceChooserFragmentIsEnabled(jsonObject.getBoolean("service_chooser_fragment_is_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("service_chooser_fragment_is_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("vk_main_login_screen_fragment_enabled")) {
            try {
                result.setVkMainLoginScreenFragmentEnabled(jsonObject.getBoolean("vk_main_login_screen_fragment_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("vk_main_login_screen_fragment_enabled", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    private DTOConfiguration.Config.NewActionsDrawer parseNewActionsDrawer(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl result
                = new DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl();

        if (jsonObject.has("enabled")) {
            try {
                result.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("contacts_count")) {
            try {
                result.setContactsCount(jsonObject.getInt("contacts_count"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("contacts_count", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("create_new_task_enabled")) {
            try {
                result.setCreateNewTaskEnabled(jsonObject.getBoolean("create_new_task_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("create_new_task_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("create_new_event_enabled")) {
            try {
                result.setCreateNewEventEnabled(jsonObject.getBoolean("create_new_event_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("create_new_event_enabled", "bad_type", "default_substituted");
            }
        }

        // Reading this array or the object below is not wrapped in a try. A wrong type here aborts
        // parsing of the whole NewActionsDrawer.
        if (jsonObject.has("apps_name_to_actions")) {
            result.setAppsNameToActions(parseAppsNameToActionsList(jsonObject.getJSONArray("apps_name_to_actions")));
        }

        if (jsonObject.has("email_to_myself_style")) {
            result.setEmailToMyselfStyle(parseEmailToMyselfStyle(jsonObject.getJSONObject("email_to_myself_style")));
        }

        // Allowed values are list and grid. As elsewhere, case is ignored for the check but kept
        // in the stored value.
        if (jsonObject.has("actions_view_type")) {
            try {
                String[] values = {"list", "grid"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("actions_view_type");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setActionsViewType(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("actions_view_type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("actions_view_type", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    /**
     * The type is stored as any string, with no check against a fixed set, unlike the enum-like
     * fields elsewhere.
     */
    private DTOConfiguration.Config.Pulse.UrlParam parseUrlParam(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PulseImpl.UrlParamImpl result
                = new DTOConfigurationImpl.ConfigImpl.PulseImpl.UrlParamImpl();

        if (jsonObject.has("key")) {
            try {
                result.setKey(jsonObject.getString("key"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("key", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("value")) {
            try {
                result.setValue(jsonObject.getString("value"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("value", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("type")) {
            try {
                result.setType(jsonObject.getString("type"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("type", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton parsePrimaryPlateButton(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl result
                = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl();

        if (jsonObject.has("title")) {
            try {
                result.setTitle(jsonObject.getString("title"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("title", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("color")) {
            try {
                result.setColor(jsonObject.getString("color"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("color", "bad_type", "default_substituted");
            }
        }

        // The payload object is parsed eagerly. A JSONException from it, or from deeper levels,
        // ends this button's parse.
        if (jsonObject.has("payload")) {
            result.setPayload(parsePrimaryPayload(jsonObject.getJSONObject("payload")));
        }

        return result;
    }

    private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload parsePrimaryPayload(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl result
                = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl();

        if (jsonObject.has("action")) {
            try {
                // The same action list appears in parseSecondaryPayload. A new action must be
                // added to both, or it will be accepted by one kind of button and rejected by the
                // other.
                String[] values = {"mark_all_as_read", "postpone", "enable_metathreads", "unsubscribe_worst_karma", "keep_newsletter", "enable_dark_theme", "enable_leeloo", "enable_to_myself_metathread", "pin_app_widget", "enable_contacts_upload", "theme_picker", "activate_portal", "update_onpremise", "add_ssl_certificates", "set_childbox_password"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("action");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setAction(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("action", "bad_type", "default_substituted");
            }
        }

        // link and intent are parsed independently of action. A payload with a rejected action can
        // still carry a link or an intent.
        if (jsonObject.has("link")) {
            result.setLink(parsePrimaryPlateButtonLink(jsonObject.getJSONObject("link")));
        }

        if (jsonObject.has("intent")) {
            result.setIntent(parsePrimaryPlateButtonIntent(jsonObject.getJSONObject("intent")));
        }

        return result;
    }

    private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload parseSecondaryPayload(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl result
                = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl();

        if (jsonObject.has("action")) {
            try {
                // Must stay in sync with the list in parsePrimaryPayload.
                String[] values = {"mark_all_as_read", "postpone", "enable_metathreads", "unsubscribe_worst_karma", "keep_newsletter", "enable_dark_theme", "enable_leeloo", "enable_to_myself_metathread", "pin_app_widget", "enable_contacts_upload", "theme_picker", "activate_portal", "update_onpremise", "add_ssl_certificates", "set_childbox_password"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("action");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setAction(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("action", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("link")) {
            result.setLink(parseSecondaryPlateButtonLink(jsonObject.getJSONObject("link")));
        }

        if (jsonObject.has("intent")) {
            result.setIntent(parseSecondaryPlateButtonIntent(jsonObject.getJSONObject("intent")));
        }

        return result;
    }

    /**
     * "id" is the only required field in this class. Any failure on it sends an event and then
     * throws RequiredFieldException, so no AccountSettings object is returned for that input.
     */
    private DTOConfiguration.Config.AccountSettings parseAccountSettings(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AccountSettingsImpl result
                = new DTOConfigurationImpl.ConfigImpl.AccountSettingsImpl();

        // required field called "id"
        if (!jsonObject.has("id")) {
            analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("id");
        } else {
            try {
                // Allowed ids are oauth, password, garage and recovery, compared without regard to
                // case.
                String[] values = {"oauth", "password", "garage", "recovery"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("id");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setId(checkedValue);
                } else {
                    // An unknown id is treated like a missing one. It is reported with the same
                    // "bad_value" code and ends with the same exception.
                    analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
                    throw new RequiredFieldException("id");
                }
            } catch (JSONException ex) {
                // A non-string id is also reported as "bad_value" rather than "bad_type", because
                // nothing can be substituted for a required field.
                analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("id");
            }
        }

        if (jsonObject.has("url")) {
            try {
                result.setUrl(jsonObject.getString("url"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("url", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("domains")) {
            try {
                // Here "domains" is read as a single string, not run through parseDomains, so no
                // pattern check applies. It shares the "domains" error key with parseDomains.
                result.setDomains(jsonObject.getString("domains"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("domains", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    /**
     * Each key is optional and independent. A bad type on one key skips only that setter and
     * reports it under the bare key name, and the remaining keys are still read.
     */
    private DTOConfiguration.Config.DistributorAnchores.BuildInfo parseBuildInfo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl.BuildInfoImpl buildInfo = new DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl.BuildInfoImpl();
        if (json.has("board")) {
            try {
                buildInfo.setBoard(json.getString("board"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("board", "bad_type", "default_substituted");
            }
        }
        if (json.has("bootloader")) {
            try {
                buildInfo.setBootloader(json.getString("bootloader"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bootloader", "bad_type", "default_substituted");
            }
        }
        if (json.has("brand")) {
            try {
                buildInfo.setBrand(json.getString("brand"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("brand", "bad_type", "default_substituted");
            }
        }
        if (json.has("device")) {
            try {
                buildInfo.setDevice(json.getString("device"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("device", "bad_type", "default_substituted");
            }
        }
        if (json.has("fingerprint")) {
            try {
                buildInfo.setFingerprint(json.getString("fingerprint"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("fingerprint", "bad_type", "default_substituted");
            }
        }
        if (json.has("hardware")) {
            try {
                buildInfo.setHardware(json.getString("hardware"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("hardware", "bad_type", "default_substituted");
            }
        }
        if (json.has("manufacturer")) {
            try {
                buildInfo.setManufacturer(json.getString("manufacturer"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("manufacturer", "bad_type", "default_substituted");
            }
        }
        if (json.has("model")) {
            try {
                buildInfo.setModel(json.getString("model"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("model", "bad_type", "default_substituted");
            }
        }
        if (json.has("product")) {
            try {
                buildInfo.setProduct(json.getString("product"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("product", "bad_type", "default_substituted");
            }
        }
        if (json.has("tags")) {
            try {
                buildInfo.setTags(json.getString("tags"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("tags", "bad_type", "default_substituted");
            }
        }
        if (json.has("time")) {
            try {
                buildInfo.setTime(json.getString("time"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("time", "bad_type", "default_substituted");
            }
        }
        return buildInfo;
    }

    /**
     * "dark_mode_async" is checked against a fixed set of values. The two boolean keys follow the
     * usual optional-field pattern.
     */
    private DTOConfiguration.Config.WebviewConfig.Darkosha parseDarkosha(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.DarkoshaImpl darkosha = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.DarkoshaImpl();
        if (json.has("dark_mode_async")) {
            try {
                // The allowed values are compared in lower case, so "Auto" and "TRUE" pass as
                // well. The value stored keeps its original casing: "AUTO" is stored as "AUTO",
                // not "auto".
                Set<String> strings = new HashSet<>(Arrays.asList("auto", "true", "false"));
                String darkoshaValue = json.getString("dark_mode_async");
                // Locale.ENGLISH keeps lower-casing independent of the device locale. Under a
                // Turkish locale, for example, "TRUE" would lower-case to a dotless-i form and
                // fail the set check.
                if (strings.contains(darkoshaValue.toLowerCase(Locale.ENGLISH))) {
                    darkosha.setDarkModeAsync(darkoshaValue);
                } else {
                    // A string outside the set is rejected with "configuration_not_accepted"
                    // rather than "default_substituted". The setter is still skipped, so the
                    // default remains either way.
                    analyticsSender.sendParsingConfigError("dark_mode_async", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("dark_mode_async", "bad_type", "default_substituted");
            }
        }
        if (json.has("dark_mode_sneaky")) {
            try {
                darkosha.setDarkModeSneaky(json.getBoolean("dark_mode_sneaky"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("dark_mode_sneaky", "bad_type", "default_substituted");
            }
        }
        if (json.has("dark_mode_media_query")) {
            try {
                darkosha.setDarkModeMediaQuery(json.getBoolean("dark_mode_media_query"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("dark_mode_media_query", "bad_type", "default_substituted");
            }
        }
        return darkosha;
    }

    /**
     * The keys "enabled" and others here are reported under their bare names, so an error from
     * this block cannot be told apart from the same key in NewEmailPopup by the event alone.
     */
    private DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView parseIcsInMailView(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.IcsInMailViewImpl icsInMailView = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.IcsInMailViewImpl();
        if (json.has("enabled")) {
            try {
                icsInMailView.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("need_hide_ics_attach")) {
            try {
                icsInMailView.setNeedHideIcsAttach(json.getBoolean("need_hide_ics_attach"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("need_hide_ics_attach", "bad_type", "default_substituted");
            }
        }
        if (json.has("intersecting_events_enabled")) {
            try {
                icsInMailView.setIntersectingEventsEnabled(json.getBoolean("intersecting_events_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("intersecting_events_enabled", "bad_type", "default_substituted");
            }
        }
        return icsInMailView;
    }

    /**
     * All five keys are optional. "contacts_count" must read as an int, and anything else keeps
     * the default with a bad_type report.
     */
    private DTOConfiguration.Config.NewEmailPopup parseNewEmailPopup(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NewEmailPopupImpl newEmailPopup = new DTOConfigurationImpl.ConfigImpl.NewEmailPopupImpl();
        if (json.has("enabled")) {
            try {
                newEmailPopup.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("email_to_myself_enabled")) {
            try {
                newEmailPopup.setEmailToMyselfEnabled(json.getBoolean("email_to_myself_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("email_to_myself_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("create_new_task_enabled")) {
            try {
                newEmailPopup.setCreateNewTaskEnabled(json.getBoolean("create_new_task_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("create_new_task_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("create_new_event_enabled")) {
            try {
                newEmailPopup.setCreateNewEventEnabled(json.getBoolean("create_new_event_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("create_new_event_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("contacts_count")) {
            try {
                newEmailPopup.setContactsCount(json.getInt("contacts_count"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("contacts_count", "bad_type", "default_substituted");
            }
        }
        return newEmailPopup;
    }

    /**
     * "action" is the only required field among the intent fields. A missing key and a wrong type
     * are treated alike: both report "bad_value"/"configuration_not_accepted" and throw, so no
     * intent object is returned and the caller decides what is dropped.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent parsePrimaryPlateButtonIntent(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonIntentImpl primaryPlateButtonIntent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonIntentImpl();
        if (json.has("action")) {
            try {
                primaryPlateButtonIntent.setAction(json.getString("action"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
                // Throwing here stops parsing before any optional field is read. Reordering these
                // blocks would let optional-field reports go out for an intent that is rejected
                // anyway.
                throw new RequiredFieldException("action");
            }
        } else {
            // The absent-key branch must mirror the wrong-type branch. Otherwise an intent without
            // an action would be built with a missing required value.
            analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("action");
        }
        if (json.has("uri")) {
            try {
                primaryPlateButtonIntent.setUri(json.getString("uri"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("uri", "bad_type", "default_substituted");
            }
        }
        if (json.has("category")) {
            try {
                primaryPlateButtonIntent.setCategory(json.getString("category"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("category", "bad_type", "default_substituted");
            }
        }
        if (json.has("mime-type")) {
            try {
                primaryPlateButtonIntent.setMimeType(json.getString("mime-type"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mime-type", "bad_type", "default_substituted");
            }
        }
        if (json.has("class-name")) {
            try {
                primaryPlateButtonIntent.setClassName(json.getString("class-name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("class-name", "bad_type", "default_substituted");
            }
        }
        if (json.has("package")) {
            try {
                primaryPlateButtonIntent.setPackageName(json.getString("package"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("package", "bad_type", "default_substituted");
            }
        }
        // Unlike the scalar fields, there is no catch here. If "extras" is not an array, or an
        // element fails inside parseStringMapList, the exception leaves this method and the whole
        // intent is lost.
        if (json.has("extras")) {
            primaryPlateButtonIntent.setExtras(parseStringMapList(json.getJSONArray("extras")));
        }
        return primaryPlateButtonIntent;
    }

    /**
     * "title" and "color" fall back to defaults on bad types. "payload" is not guarded, so any
     * exception from parseSecondaryPayload, including a RequiredFieldException from its intent,
     * propagates out of this button.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton parseSecondaryPlateButton(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl secondaryPlateButton = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl();
        if (json.has("title")) {
            try {
                secondaryPlateButton.setTitle(json.getString("title"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("title", "bad_type", "default_substituted");
            }
        }
        if (json.has("color")) {
            try {
                secondaryPlateButton.setColor(json.getString("color"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("color", "bad_type", "default_substituted");
            }
        }
        if (json.has("payload")) {
            // getJSONObject throws if "payload" is not an object. That JSONException is not caught
            // here and aborts the caller as well.
            DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload secondaryPayload = parseSecondaryPayload(json.getJSONObject("payload"));
            secondaryPlateButton.setPayload(secondaryPayload);
        }
        return secondaryPlateButton;
    }

    /**
     * There is no per-element catch. One element that is not an object, or that throws
     * RequiredFieldException, discards the whole list and propagates to the caller. An empty array
     * yields an empty list.
     */
    private List<DTOConfiguration.Config.Pulse.UrlParam> parseUrlParams(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Pulse.UrlParam> urlParams = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            DTOConfiguration.Config.Pulse.UrlParam urlParam = parseUrlParam(json.getJSONObject(i));
            urlParams.add(urlParam);
        }
        return urlParams;
    }

    /**
     * Same all-or-nothing rule as parseUrlParams: a single bad account entry aborts the entire
     * list.
     */
    private List<DTOConfiguration.Config.AccountSettings> parseAccountSettingsList(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.AccountSettings> accountSettingsList = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            DTOConfiguration.Config.AccountSettings accountSettings = parseAccountSettings(json.getJSONObject(i));
            accountSettingsList.add(accountSettings);
        }
        return accountSettingsList;
    }

    /**
     * The catch wraps the whole loop, so the first element that cannot be read as a string ends
     * parsing. The elements already added are kept and one event is reported. The returned list is
     * never null, and an empty array gives an empty list.
     */
    private List<String> parseButtons(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> buttons = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String button = json.getString(i);
                buttons.add(button);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("buttons", "bad_type", "default_substituted");
        }
        return buttons;
    }

    private List<String> parseData(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> data = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String datum = json.getString(i);
                data.add(datum);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("data", "bad_type", "default_substituted");
        }
        return data;
    }

    /**
     * For example, [1, "x", 3] yields [1]: getInt fails on "x", the loop stops, and "ids" is
     * reported once. Element 3 is never read.
     */
    private List<Integer> parseIds(JSONArray json) throws JSONException, RequiredFieldException {
        List<Integer> ids = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                Integer id = json.getInt(i);
                ids.add(id);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("ids", "bad_type", "default_substituted");
        }
        return ids;
    }

    /**
     * The TTL and expiry keys are read with getInt, so a value that does not read as an int keeps
     * the setter's default with a bad_type report.
     */
    private DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests parseNewMailSuggests(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.SuggestsFromClipboardImpl.NewMailSuggestsImpl newMailSuggests = new DTOConfigurationImpl.ConfigImpl.SuggestsFromClipboardImpl.NewMailSuggestsImpl();
        if (json.has("enabled_for_email")) {
            try {
                newMailSuggests.setEnabledForEmail(json.getBoolean("enabled_for_email"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_for_email", "bad_type", "default_substituted");
            }
        }
        if (json.has("enabled_for_text")) {
            try {
                newMailSuggests.setEnabledForText(json.getBoolean("enabled_for_text"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_for_text", "bad_type", "default_substituted");
            }
        }
        if (json.has("email_suggest_ttl_in_seconds")) {
            try {
                newMailSuggests.setEmailSuggestTtlInSeconds(json.getInt("email_suggest_ttl_in_seconds"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("email_suggest_ttl_in_seconds", "bad_type", "default_substituted");
            }
        }
        if (json.has("text_suggest_ttl_in_seconds")) {
            try {
                newMailSuggests.setTextSuggestTtlInSeconds(json.getInt("text_suggest_ttl_in_seconds"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("text_suggest_ttl_in_seconds", "bad_type", "default_substituted");
            }
        }
        if (json.has("clipboard_expiry_time")) {
            try {
                newMailSuggests.setClipboardExpiryTime(json.getInt("clipboard_expiry_time"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("clipboard_expiry_time", "bad_type", "default_substituted");
            }
        }
        if (json.has("keyboards_white_list")) {
            // Not wrapped in a try, so a non-array "keyboards_white_list" throws out of this
            // method and loses every suggest setting parsed above it.
            List<String> excludedApps = parseKeyboardsWhiteList(json.getJSONArray("keyboards_white_list"));
            newMailSuggests.setKeyboardsWhiteList(excludedApps);
        }
        return newMailSuggests;
    }

    private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink parsePrimaryPlateButtonLink(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonLinkImpl primaryPlateButtonLink = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonLinkImpl();
        if (json.has("url")) {
            try {
                primaryPlateButtonLink.setUrl(json.getString("url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("url", "bad_type", "default_substituted");
            }
        }
        if (json.has("appendGet")) {
            try {
                primaryPlateButtonLink.setAppendGet(json.getBoolean("appendGet"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("appendGet", "bad_type", "default_substituted");
            }
        }
        return primaryPlateButtonLink;
    }

    /**
     * Same required-"action" contract as parsePrimaryPlateButtonIntent: missing or mistyped, it
     * reports and throws before any optional field is read.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent parseSecondaryPlateButtonIntent(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonIntentImpl secondaryPlateButtonIntent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonIntentImpl();
        if (json.has("action")) {
            try {
                secondaryPlateButtonIntent.setAction(json.getString("action"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("action");
            }
        } else {
            analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("action");
        }
        if (json.has("uri")) {
            try {
                secondaryPlateButtonIntent.setUri(json.getString("uri"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("uri", "bad_type", "default_substituted");
            }
        }
        if (json.has("category")) {
            try {
                secondaryPlateButtonIntent.setData(json.getString("category"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("category", "bad_type", "default_substituted");
            }
        }
        if (json.has("mime-type")) {
            try {
                secondaryPlateButtonIntent.setMimeType(json.getString("mime-type"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mime-type", "bad_type", "default_substituted");
            }
        }
        if (json.has("class-name")) {
            try {
                secondaryPlateButtonIntent.setCategory(json.getString("class-name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("class-name", "bad_type", "default_substituted");
            }
        }
        if (json.has("package")) {
            try {
                secondaryPlateButtonIntent.setPackageName(json.getString("package"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("package", "bad_type", "default_substituted");
            }
        }
        if (json.has("extras")) {
            // A failure in parseStringMapEntriesList or a non-array "extras" propagates, and the
            // already-built intent is discarded.
            List<Map<String, String>> extras = parseStringMapEntriesList(json.getJSONArray("extras"));
            secondaryPlateButtonIntent.setExtras(extras);
        }
        return secondaryPlateButtonIntent;
    }

    /**
     * Same partial-prefix behaviour as the other string lists: elements read before the first
     * unreadable one are kept.
     */
    private List<String> parseUrlSchemesForWebview(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> urlSchemesForWebview = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String urlSchemeForWebview = json.getString(i);
                urlSchemesForWebview.add(urlSchemeForWebview);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("url_schemes_for_webview", "bad_type", "default_substituted");
        }
        return urlSchemesForWebview;
    }

    private List<String> parseAccountTypes(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> accountTypes = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String accountType = json.getString(i);
                accountTypes.add(accountType);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("account_types", "bad_type", "default_substituted");
        }
        return accountTypes;
    }

    private List<String> parseButtonsForWear(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> buttonsForWear = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String buttonForWear = json.getString(i);
                buttonsForWear.add(buttonForWear);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("buttons_for_wear", "bad_type", "default_substituted");
        }
        return buttonsForWear;
    }

    private DTOConfiguration.Config.DeeplinkSmartReply parseDeeplinkSmartReply(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DeeplinkSmartReplyImpl deeplinkSmartReply = new DTOConfigurationImpl.ConfigImpl.DeeplinkSmartReplyImpl();
        if (json.has("type")) {
            try {
                deeplinkSmartReply.setType(json.getString("type"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("type", "bad_type", "default_substituted");
            }
        }
        if (json.has("name")) {
            try {
                deeplinkSmartReply.setName(json.getString("name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
            }
        }
        if (json.has("brand_name")) {
            try {
                deeplinkSmartReply.setBrandName(json.getString("brand_name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("brand_name", "bad_type", "default_substituted");
            }
        }
        if (json.has("deeplink")) {
            try {
                deeplinkSmartReply.setDeeplink(json.getString("deeplink"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("deeplink", "bad_type", "default_substituted");
            }
        }
        if (json.has("conditions")) {
            // A non-object "conditions" throws from getJSONObject and is not caught, so the whole
            // smart reply is dropped by the caller's handling.
            DTOConfiguration.Config.DeeplinkSmartReply.Conditions conditions = parseDeeplinkConditions((json.getJSONObject("conditions")));
            deeplinkSmartReply.setConditions(conditions);
        }
        return deeplinkSmartReply;
    }

    /**
     * Two failure modes behave differently here. A value that is a string but not in the set is
     * skipped on its own and the loop goes on. A value that cannot be read as a string ends the
     * loop. For example, ["Move", "zoom", "flag"] yields ["Move", "flag"] with one bad_value
     * report, and the original casing is kept.
     */
    private List<String> parseIfRoomActions(JSONArray json) throws JSONException, RequiredFieldException {
        // Comparison is case-insensitive against these lower-case names, so entries like "DELETE"
        // are accepted.
        Set<String> strings = new HashSet<>(Arrays.asList("move", "spam", "archive", "delete", "flag"));
        List<String> ifRoomActions = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String ifRoomAction = json.getString(i);
                if (strings.contains(ifRoomAction.toLowerCase(Locale.ENGLISH))) {
                    ifRoomActions.add(ifRoomAction);
                } else {
                    // Every rejected entry sends its own report, so N unknown values produce N
                    // events under the key "ifRoom".
                    analyticsSender.sendParsingConfigError("ifRoom", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("ifRoom", "bad_type", "default_substituted");
        }
        return ifRoomActions;
    }

    private List<String> parseNoAdsFolders(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> noAdsFolders = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String noAdsFolder = json.getString(i);
                noAdsFolders.add(noAdsFolder);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("no_ads_folders", "bad_type", "default_substituted");
        }
        return noAdsFolders;
    }

    /**
     * Both sub-lists are unguarded. A bad "common_rules" or "leeloo_plates" propagates and no
     * Promo is returned at all, not a Promo with one list missing.
     */
    private DTOConfiguration.Config.Promo parsePromo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl promo = new DTOConfigurationImpl.ConfigImpl.PromoImpl();
        if (json.has("common_rules")) {
            List<DTOConfiguration.Config.Promo.CommonRulesBase> rules = parseCommonRulesBaseList(json.getJSONArray("common_rules"));
            promo.setCommonRules(rules);
        }
        if (json.has("leeloo_plates")) {
            List<DTOConfiguration.Config.Promo.PromoPlate> plates = parsePromoPlates(json.getJSONArray("leeloo_plates"));
            promo.setPlates(plates);
        }
        return promo;
    }

    /**
     * Both fields are optional. "appendGet" must read as a boolean, or the default is kept.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink parseSecondaryPlateButtonLink(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonLinkImpl secondaryPlateButtonLink = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonLinkImpl();
        if (json.has("url")) {
            try {
                secondaryPlateButtonLink.setUrl(json.getString("url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("url", "bad_type", "default_substituted");
            }
        }
        if (json.has("appendGet")) {
            try {
                secondaryPlateButtonLink.setAppendGet(json.getBoolean("appendGet"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("appendGet", "bad_type", "default_substituted");
            }
        }
        return secondaryPlateButtonLink;
    }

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

    /**
     * There is no per-element catch here either. A JSONException or RequiredFieldException from
     * any element propagates, and the caller gets no partial list.
     */
    private List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> parseImagesLightList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> images = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            images.add(parseImagesLight(array.getJSONObject(i)));
        }
        return images;
    }

    /**
     * Every field is optional and read independently. A bad type on one field is reported and
     * leaves only that field at its default. The error key is the bare field name, such as
     * "enabled", so it does not show which section it came from.
     */
    private DTOConfiguration.Config.ImportantLetterReminder parseImportantLetterReminder(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.ImportantLetterReminderImpl importantLetterReminder = new DTOConfigurationImpl.ConfigImpl.ImportantLetterReminderImpl();

        // Reported as plain "enabled", the same key used by vk_bind_in_settings and the ok tracer
        // disk usage. The analytics event alone cannot tell these apart.
        if (obj.has("enabled")) {
            try {
                importantLetterReminder.setEnabled(obj.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("morning")) {
            try {
                importantLetterReminder.setMorning(obj.getInt("morning"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("morning", "bad_type", "default_substituted");
            }
        }
        if (obj.has("afternoon")) {
            try {
                importantLetterReminder.setAfternoon(obj.getInt("afternoon"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("afternoon", "bad_type", "default_substituted");
            }
        }
        if (obj.has("evening")) {
            try {
                importantLetterReminder.setEvening(obj.getInt("evening"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("evening", "bad_type", "default_substituted");
            }
        }
        if (obj.has("diff_in_minutes")) {
            try {
                importantLetterReminder.setDiffInMinutes(obj.getInt("diff_in_minutes"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("diff_in_minutes", "bad_type", "default_substituted");
            }
        }
        if (obj.has("min_time_in_minutes")) {
            try {
                importantLetterReminder.setMinTimeInMinutes(obj.getInt("min_time_in_minutes"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("min_time_in_minutes", "bad_type", "default_substituted");
            }
        }
        if (obj.has("default_custom_offset")) {
            try {
                importantLetterReminder.setDefaultCustomOffset(obj.getInt("default_custom_offset"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_custom_offset", "bad_type", "default_substituted");
            }
        }

        return importantLetterReminder;
    }

    /**
     * The try wraps the whole loop. On the first element that getString rejects, the loop stops,
     * and the strings read before it are returned while later ones are dropped. For example, if
     * the third of five elements fails, a two-item list is returned. An empty array gives an empty
     * list.
     */
    private List<String> parseShowCloudQuotaRegions(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("show_cloud_quota_region", "bad_type", "default_substituted");
        }
        return strings;
    }

    /**
     * Same partial-list rule as parseShowCloudQuotaRegions: elements are kept up to the first one
     * getString rejects, and one error is reported.
     */
    private List<String> parseNotSupportTypes(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("not_support_types", "bad_type", "default_substituted");
        }
        return strings;
    }

    /**
     * "name" is required. If it is missing or not a string, this reports it and throws, so the
     * whole distributor anchor is rejected. The optional build_info and variables are read only
     * after name passes.
     */
    private DTOConfiguration.Config.DistributorAnchores parseDistributorAnchores(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl distributorAnchores = new DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl();

        if (obj.has("name")) {
            try {
                distributorAnchores.setName(obj.getString("name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("name");
            }
        } else {
            analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("name");
        }
        // Nested objects are fetched with getJSONObject outside any try. A value of the wrong type
        // therefore throws JSONException to the caller instead of falling back to a default.
        if (obj.has("build_info")) {
            distributorAnchores.setBuildInfo(parseBuildInfo(obj.getJSONObject("build_info")));
        }
        if (obj.has("variables")) {
            distributorAnchores.setVariables(parseDistributorVariablesList(obj.getJSONArray("variables")));
        }

        return distributorAnchores;
    }

    /**
     * Both fields are optional ints. A wrong type keeps the Impl default for that field only.
     */
    private DTOConfiguration.Config.SenderKarmaSettings parseSenderKarmaSettings(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.SenderKarmaSettingsImpl senderKarmaSettings = new DTOConfigurationImpl.ConfigImpl.SenderKarmaSettingsImpl();

        if (obj.has("period")) {
            try {
                senderKarmaSettings.setPeriod(obj.getInt("period"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("period", "bad_type", "default_substituted");
            }
        }
        if (obj.has("recognizable_delete_actions_amount")) {
            try {
                senderKarmaSettings.setRecognizableDeleteActionsAmount(obj.getInt("recognizable_delete_actions_amount"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("recognizable_delete_actions_amount", "bad_type", "default_substituted");
            }
        }

        return senderKarmaSettings;
    }

    /**
     * Same partial-list rule: the prefix before the first element getString rejects is returned,
     * and one error is reported for the whole array.
     */
    private List<String> parseNotSupportAddWidgetDialogVendors(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("not_support_add_widget_dialog_vendors", "bad_type", "default_substituted");
        }
        return strings;
    }

    /**
     * Scalar fields fall back to defaults on a bad type. The nested arrays and
     * calendar_offline_mode do not, because getJSONArray and getJSONObject run outside any try and
     * throw to the caller.
     */
    private DTOConfiguration.Config.CalendarTodo parseCalendarTodo(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl calendarTodo = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl();

        if (obj.has("calendar_enabled")) {
            try {
                calendarTodo.setCalendarEnabled(obj.getBoolean("calendar_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("calendar_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("portal_calendar_url")) {
            try {
                calendarTodo.setPortalCalendarUrl(obj.getString("portal_calendar_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("portal_calendar_url", "bad_type", "default_substituted");
            }
        }
        if (obj.has("calendar_new_event_url")) {
            try {
                calendarTodo.setCalendarNewEventUrl(obj.getString("calendar_new_event_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("calendar_new_event_url", "bad_type", "default_substituted");
            }
        }
        if (obj.has("tasks_enabled")) {
            try {
                calendarTodo.setTasksEnabled(obj.getBoolean("tasks_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("tasks_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("portal_tasks_url")) {
            try {
                calendarTodo.setPortalTasksUrl(obj.getString("portal_tasks_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("portal_tasks_url", "bad_type", "default_substituted");
            }
        }
        // If critical_urls is not an array, getJSONArray throws here and the whole calendar_todo
        // parse fails.
        if (obj.has("critical_urls")) {
            calendarTodo.setCriticalUrls(parseCriticalUrls(obj.getJSONArray("critical_urls")));
        }
        if (obj.has("portal_critical_urls")) {
            calendarTodo.setPortalCriticalUrls(parsePortalCriticalUrls(obj.getJSONArray("portal_critical_urls")));
        }
        if (obj.has("portal_enabled_views")) {
            calendarTodo.setPortalEnabledViews(parsePortalEnabledViews(obj.getJSONArray("portal_enabled_views")));
        }
        if (obj.has("calendar_offline_mode")) {
            calendarTodo.setCalendarOfflineMode(parseCalendarOfflineMode(obj.getJSONObject("calendar_offline_mode")));
        }
        if (obj.has("portal_auth_failed_urls")) {
            calendarTodo.setPortalAuthFailedUrls(parsePortalAuthFailedUrls(obj.getJSONArray("portal_auth_failed_urls")));
        }
        if (obj.has("calendar_urls")) {
            calendarTodo.setCalendarUrls(parseCalendarUrls(obj.getJSONArray("calendar_urls")));
        }
        if (obj.has("open_message_deeplink_enabled")) {
            try {
                calendarTodo.setOpenMessageDeeplinkEnabled(obj.getBoolean("open_message_deeplink_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("open_message_deeplink_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("open_attach_deeplink_enabled")) {
            try {
                calendarTodo.setOpenAttachDeeplinkEnabled(obj.getBoolean("open_attach_deeplink_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("open_attach_deeplink_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("create_event_from_message_enabled")) {
            try {
                calendarTodo.setCreateEventFromMessageEnabled(obj.getBoolean("create_event_from_message_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("create_event_from_message_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("create_event_from_third_party_apps_enabled")) {
            try {
                calendarTodo.setCreateEventFromThirdPartyAppsEnabled(obj.getBoolean("create_event_from_third_party_apps_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("create_event_from_third_party_apps_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("graph_ql_api_url")) {
            try {
                calendarTodo.setGraphQlApiUrl(obj.getString("graph_ql_api_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("graph_ql_api_url", "bad_type", "default_substituted");
            }
        }
        // Optional enum-like field. The check lowercases with Locale.ENGLISH so that locales such
        // as Turkish cannot change how letters map, but the setter receives the value with its
        // original case. For example, "Token" is accepted and stored as "Token". Callers comparing
        // it must therefore ignore case.
        if (obj.has("auth_type")) {
            try {
                Set<String> expected = new HashSet<>(Arrays.asList("token", "cookie"));
                String value = obj.getString("auth_type");
                if (expected.contains(value.toLowerCase(Locale.ENGLISH))) {
                    calendarTodo.setAuthType(value);
                } else {
                    analyticsSender.sendParsingConfigError("auth_type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("auth_type", "bad_type", "default_substituted");
            }
        }
        if (obj.has("notification_snooze_button_enabled")) {
            try {
                calendarTodo.setNotificationSnoozeButtonEnabled(obj.getBoolean("notification_snooze_button_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("notification_snooze_button_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("calendar_for_specific_day_url")) {
            try {
                calendarTodo.setCalendarForSpecificDayUrl(obj.getString("calendar_for_specific_day_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("calendar_for_specific_day_url", "bad_type", "default_substituted");
            }
        }
        if (obj.has("calendar_invitations_url")) {
            try {
                calendarTodo.setCalendarInvitationsUrl(obj.getString("calendar_invitations_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("calendar_invitations_url", "bad_type", "default_substituted");
            }
        }
        if (obj.has("snackbar_event_created_enabled")) {
            try {
                calendarTodo.setSnackbarEventCreatedEnabled(obj.getBoolean("snackbar_event_created_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("snackbar_event_created_enabled", "bad_type", "default_substituted");
            }
        }

        return calendarTodo;
    }

    /**
     * The timeout is read with getLong, unlike the int fields elsewhere, so values beyond the int
     * range are accepted.
     */
    private DTOConfiguration.Config.VkBindInSettings parseVkBindInSettings(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.VkBindInSettingsImpl vkBindInSettings = new DTOConfigurationImpl.ConfigImpl.VkBindInSettingsImpl();

        if (obj.has("enabled")) {
            try {
                vkBindInSettings.setEnabled(obj.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("bind_email_request_timeout")) {
            try {
                vkBindInSettings.setBindEmailRequestTimeout(obj.getLong("bind_email_request_timeout"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bind_email_request_timeout", "bad_type", "default_substituted");
            }
        }

        return vkBindInSettings;
    }

    /**
     * Same partial-list rule: URLs before the first element getString rejects are kept and the
     * rest are dropped.
     */
    private List<String> parseCalendarUrls(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("calendar_urls", "bad_type", "default_substituted");
        }
        return strings;
    }

    /**
     * Same partial-list rule: domains up to the first element getString rejects are returned.
     */
    private List<String> parseVkBindLoginSuggestedDomains(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("vk_bind_login_suggested_domains", "bad_type", "default_substituted");
        }
        return strings;
    }

    /**
     * The loop has no catch, so one promo that fails a required field, or an element that is not
     * an object, aborts the whole list. Nothing parsed before it is returned.
     */
    private List<DTOConfiguration.Config.PromoFeatureConfig> parsePromoFeatureConfigList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.PromoFeatureConfig> configs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            configs.add(parsePromoFeatureConfig(array.getJSONObject(i)));
        }
        return configs;
    }

    /**
     * "name", "promoted_view_id" and "promo_text_dynamic_string_key" are required. If any is
     * missing or not a string, this throws RequiredFieldException after reporting it. Required
     * fields are checked in source order, so only the first failing one is reported.
     */
    private DTOConfiguration.Config.PromoFeatureConfig parsePromoFeatureConfig(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoFeatureConfigImpl promoFeatureConfig = new DTOConfigurationImpl.ConfigImpl.PromoFeatureConfigImpl();

        if (obj.has("name")) {
            try {
                promoFeatureConfig.setName(obj.getString("name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("name");
            }
        } else {
            analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("name");
        }
        // Only "mailview_fragment" is accepted, in any letter case. Any other value is reported
        // and skipped, leaving the location at its default, while the promo itself is still kept.
        if (obj.has("location")) {
            try {
                Set<String> expected = new HashSet<>(Arrays.asList("mailview_fragment"));
                String value = obj.getString("location");
                if (expected.contains(value.toLowerCase(Locale.ENGLISH))) {
                    promoFeatureConfig.setLocation(value);
                } else {
                    analyticsSender.sendParsingConfigError("location", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("location", "bad_type", "default_substituted");
            }
        }
        if (obj.has("promoted_view_id")) {
            try {
                promoFeatureConfig.setPromotedViewId(obj.getString("promoted_view_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("promoted_view_id", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("promoted_view_id");
            }
        } else {
            analyticsSender.sendParsingConfigError("promoted_view_id", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("promoted_view_id");
        }
        if (obj.has("promo_text_dynamic_string_key")) {
            try {
                promoFeatureConfig.setPromoTextDynamicStringKey(obj.getString("promo_text_dynamic_string_key"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("promo_text_dynamic_string_key", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("promo_text_dynamic_string_key");
            }
        } else {
            analyticsSender.sendParsingConfigError("promo_text_dynamic_string_key", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("promo_text_dynamic_string_key");
        }
        if (obj.has("icon_url")) {
            try {
                promoFeatureConfig.setIconUrl(obj.getString("icon_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("icon_url", "bad_type", "default_substituted");
            }
        }
        if (obj.has("arrow_enabled")) {
            try {
                promoFeatureConfig.setArrowEnabled(obj.getBoolean("arrow_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("arrow_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("promo_conditions")) {
            promoFeatureConfig.setConditions(parsePromoFeatureConditionsList(obj.getJSONArray("promo_conditions")));
        }

        return promoFeatureConfig;
    }

    /**
     * probability and interesting_size are read as longs, and a wrong type leaves that field at
     * its default. If exclude_path is not an array, it throws to the caller.
     */
    private DTOConfiguration.Config.OkTracer.DiskUsage parseOkTracerDiskUsage(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.DiskUsageImpl diskUsage = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.DiskUsageImpl();

        if (obj.has("enabled")) {
            try {
                diskUsage.setEnabled(obj.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("probability")) {
            try {
                diskUsage.setProbability(obj.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (obj.has("interesting_size")) {
            try {
                diskUsage.setInterestingSize(obj.getLong("interesting_size"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("interesting_size", "bad_type", "default_substituted");
            }
        }
        if (obj.has("exclude_path")) {
            diskUsage.setExcludePath(parseExcludePaths(obj.getJSONArray("exclude_path")));
        }

        return diskUsage;
    }

    /**
     * Same partial-list rule: cities before the first element getString rejects are returned and
     * the rest are dropped.
     */
    private List<String> parseActiveCities(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("active_cities", "bad_type", "default_substituted");
        }
        return strings;
    }

    /**
     * Nested sections (consent_manager, design, tracking_config, mt_carousel, saved_banner_queue,
     * folder_filter, dialog_on_close) are fetched outside any try. A value of the wrong type, or a
     * required-field failure inside one of them, rejects the whole ad config.
     */
    private DTOConfiguration.Config.AdConfig parseAdConfig(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AdConfigImpl adConfig = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl();

        if (obj.has("consent_manager")) {
            adConfig.setConsentManager(parseConsentManager(obj.getJSONObject("consent_manager")));
        }
        if (obj.has("design")) {
            adConfig.setDesign(parseAdDesign(obj.getJSONObject("design")));
        }
        if (obj.has("tracking_config")) {
            adConfig.setTrackingConfig(parseTrackingConfig(obj.getJSONObject("tracking_config")));
        }
        // Same rule as auth_type: the match ignores case, the original string is stored, and an
        // unknown strategy is reported and then skipped without rejecting the ad config.
        if (obj.has("mt_cache_clear_strategy")) {
            try {
                Set<String> expected = new HashSet<>(Arrays.asList("no_cache", "on_config_load", "on_app_restart", "preload"));
                String value = obj.getString("mt_cache_clear_strategy");
                if (expected.contains(value.toLowerCase(Locale.ENGLISH))) {
                    adConfig.setMtCacheClearStrategy(value);
                } else {
                    analyticsSender.sendParsingConfigError("mt_cache_clear_strategy", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mt_cache_clear_strategy", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mt_cached_banner_ttl")) {
            try {
                adConfig.setMtCachedBannerTtl(obj.getInt("mt_cached_banner_ttl"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mt_cached_banner_ttl", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mt_handle_data_enabled")) {
            try {
                adConfig.setMtHandleDataEnabled(obj.getBoolean("mt_handle_data_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mt_handle_data_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("preload_cache_duration")) {
            try {
                adConfig.setPreloadCacheDuration(obj.getInt("preload_cache_duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("preload_cache_duration", "bad_type", "default_substituted");
            }
        }
        if (obj.has("ttl_override")) {
            try {
                adConfig.setTtlOverride(obj.getInt("ttl_override"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("ttl_override", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mobile_ads_initialization_enabled")) {
            try {
                adConfig.setMobileAdsInitializationEnabled(obj.getBoolean("mobile_ads_initialization_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mobile_ads_initialization_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("enabled_in_filtered_folder")) {
            try {
                adConfig.setEnabledInFilteredFolder(obj.getBoolean("enabled_in_filtered_folder"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_filtered_folder", "bad_type", "default_substituted");
            }
        }
        if (obj.has("scheme")) {
            try {
                adConfig.setScheme(obj.getString("scheme"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("scheme", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mt_load_with_video")) {
            try {
                adConfig.setMtLoadWithVideo(obj.getBoolean("mt_load_with_video"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mt_load_with_video", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mt_preload_with_video")) {
            try {
                adConfig.setMtPreloadWithVideo(obj.getBoolean("mt_preload_with_video"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mt_preload_with_video", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mt_carousel")) {
            adConfig.setMtCarousel(parseMtCarousel(obj.getJSONObject("mt_carousel")));
        }
        // getJSONArray throws to the caller if this key holds a non-array value, so the whole ad
        // config is rejected.
        if (obj.has("foreground_not_reloadable")) {
            adConfig.setForegroundNotReloadable(parseForegroundNotReloadable(obj.getJSONArray("foreground_not_reloadable")));
        }
        if (obj.has("ad_loading_analytics")) {
            try {
                adConfig.setAdLoadingAnalytics(obj.getBoolean("ad_loading_analytics"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("ad_loading_analytics", "bad_type", "default_substituted");
            }
        }
        if (obj.has("saved_banner_queue")) {
            adConfig.setSavedBannerQueue(parseSavedBannerQueue(obj.getJSONObject("saved_banner_queue")));
        }
        if (obj.has("folder_filter")) {
            adConfig.setFolderFilter(parseFolderFilter(obj.getJSONObject("folder_filter")));
        }
        if (obj.has("dialog_on_close")) {
            adConfig.setDialogOnClose(parseDialogOnClose(obj.getJSONObject("dialog_on_close")));
        }

        return adConfig;
    }

    /**
     * Every field is optional: an absent key leaves the Impl default, and a key of the wrong type
     * is reported as "default_substituted" and also leaves the default, so this method never
     * throws RequiredFieldException itself.
     */
    private DTOConfiguration.Config.VkidBindEmailPromo parseVkidBindEmailPromo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.VkidBindEmailPromoImpl config = new DTOConfigurationImpl.ConfigImpl.VkidBindEmailPromoImpl();

        if (json.has("enabled")){
            try {
                config.setEnabled(json.getBoolean("enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("get_social_accounts_request_timeout")){
            try {
                // The JSON key is a request timeout but it is stored through setFirstDelayMs; the
                // number goes in unchanged, with no unit conversion.
                config.setGetSocialAccountsRequestTimeout(json.getLong("get_social_accounts_request_timeout"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("get_social_accounts_request_timeout", "bad_type", "default_substituted");
            }
        }

        if (json.has("bind_email_request_timeout")){
            try {
                config.setBindEmailRequestTimeout(json.getLong("bind_email_request_timeout"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("bind_email_request_timeout", "bad_type", "default_substituted");
            }
        }

        if (json.has("vk_bind_wrong_password_promo")){
            try {
                config.setVkBindWrongPasswordPromo(json.getBoolean("vk_bind_wrong_password_promo"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("vk_bind_wrong_password_promo", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * The whole loop sits in one try, so a non-string element stops it: the elements read before
     * it stay in the list and the rest are dropped. For ["a", {}, "b"] the result is ["a"] and one
     * "ad_domains" error is sent.
     */
    private List<String> parseAdDomains(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> config = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); i++) {
                config.add(json.getString(i));
            }
        }catch (JSONException ignored){
            analyticsSender.sendParsingConfigError("ad_domains", "bad_type", "default_substituted");
        }
        return config;
    }

    /**
     * Optional scalars fall back to defaults, but promo_config is not caught here; a wrong type
     * there, or a required-field failure inside it, leaves this method as an exception.
     */
    private DTOConfiguration.Config.CalendarWidgetConfig parseCalendarWidgetConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl config = new DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl();

        if (json.has("widget_enabled")){
            try {
                config.setWidgetEnabled(json.getBoolean("widget_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("widget_enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("days_count_to_show")){
            try {
                config.setDaysCountToShow(json.getInt("days_count_to_show"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("days_count_to_show", "bad_type", "default_substituted");
            }
        }

        if (json.has("events_count_to_show")){
            try {
                config.setEventsCountToShow(json.getInt("events_count_to_show"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("events_count_to_show", "bad_type", "default_substituted");
            }
        }

        if (json.has("update_on_hide_app")){
            try {
                // The key update_on_hide_app feeds setShowWeekNumbers and the next two keys feed
                // setDefaultView and setColorIndex; the values are copied raw, so a seconds value
                // lands unchanged in a colour index field.
                config.setUpdateOnHideApp(json.getBoolean("update_on_hide_app"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("update_on_hide_app", "bad_type", "default_substituted");
            }
        }

        if (json.has("retry_count")){
            try {
                config.setRetryCount(json.getInt("retry_count"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("retry_count", "bad_type", "default_substituted");
            }
        }

        if (json.has("timeout_seconds")){
            try {
                config.setTimeoutSeconds(json.getInt("timeout_seconds"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("timeout_seconds", "bad_type", "default_substituted");
            }
        }

        // getJSONObject throws JSONException when promo_config is not an object, and nothing in
        // this method catches it, unlike the scalar fields above.
        if (json.has("promo_config")) {
            config.setPromoConfig(parsePromoConfig(json.getJSONObject("promo_config")));
        }
        return config;
    }

    /**
     * One bad element fails the whole list: any JSONException or RequiredFieldException from an
     * element leaves the method, and no partial list is returned.
     */
    private List<DTOConfiguration.Config.DistributorAnchores> parseDistributorAnchoresList(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.DistributorAnchores> configArray = new ArrayList<DTOConfiguration.Config.DistributorAnchores>();
       for (int i = 0; i < json.length(); i++) {
            configArray.add(parseDistributorAnchores(json.getJSONObject(i)));
        }
        return configArray;
    }

    /**
     * All five fields are optional and fall back on type errors. The day counts are read as long
     * and the start count as int, so a value too large for int is reported as bad_type and not
     * truncated.
     */
    private DTOConfiguration.Config.InAppReview parseInAppReview(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.InAppReviewImpl config = new DTOConfigurationImpl.ConfigImpl.InAppReviewImpl();

        if (json.has("enabled")){
            try {
                config.setEnabled(json.getBoolean("enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("days_flow_success")){
            try {
                config.setDaysFlowSuccess(json.getLong("days_flow_success"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("days_flow_success", "bad_type", "default_substituted");
            }
        }

        if (json.has("days_request_failed")){
            try {
                config.setDaysRequestFailed(json.getLong("days_request_failed"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("days_request_failed", "bad_type", "default_substituted");
            }
        }

        if (json.has("days_request_success_flow_failed")){
            try {
                config.setDaysRequestSuccessFlowFailed(json.getLong("days_request_success_flow_failed"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("days_request_success_flow_failed", "bad_type", "default_substituted");
            }
        }

        if (json.has("app_starts_before_show_rate")){
            try {
                config.setAppStartsBeforeShowRate(json.getInt("app_starts_before_show_rate"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("app_starts_before_show_rate", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * max_impressions is stored through setDays and period_in_days through setMaxShows; the setter
     * names and the JSON keys are crossed, so keep this mapping as it stands when editing.
     */
    private DTOConfiguration.Config.NotificationFilterPromo parseNotificationFilterPromo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NotificationFilterPromoImpl config = new DTOConfigurationImpl.ConfigImpl.NotificationFilterPromoImpl();

        if (json.has("enabled")){
            try {
                config.setEnabled(json.getBoolean("enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("max_impressions")){
            try {
                config.setMaxImpressions(json.getInt("max_impressions"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("max_impressions", "bad_type", "default_substituted");
            }
        }

        if (json.has("period_in_days")){
            try {
                config.setPeriodInDays(json.getInt("period_in_days"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("period_in_days", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * id is the only required field here. A missing or non-string id sends
     * "configuration_not_accepted" and throws, which also fails the whole list in
     * parsePromoPlates.
     */
    private DTOConfiguration.Config.Promo.PromoPlate parsePromoPlate(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl config = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl();

        // Both branches report the same bad_value error and throw, so callers cannot tell a
        // missing id from a non-string one.
        if (json.has("id")){
            try {
                config.setId(json.getString("id"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("id");
            }
        } else {
            analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("id");
        }

        if (json.has("stat_id")){
            try {
                config.setTitle(json.getString("stat_id"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("stat_id", "bad_type", "default_substituted");
            }
        }

        if (json.has("type")){
            try {
                // The match ignores case through an English-locale lowercase, which avoids
                // locale-dependent results such as the Turkish dotless i. The original string is
                // stored, so "Custom" is accepted and kept as "Custom".
                Set potentialValues = new HashSet(Arrays.asList("rate_app","permission_contacts","custom","permission_external_storage","threads","add_mailbox","add_google","try_beta"));
                String value = json.getString("type");
                // Unknown values are reported as "configuration_not_accepted" but nothing is
                // thrown; the plate is still built and type keeps its default.
                if(!potentialValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    analyticsSender.sendParsingConfigError("type", "bad_value", "configuration_not_accepted");
                } else {
                    config.setType(value);
                }
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("type", "bad_type", "default_substituted");
            }
        }

        // rules, buttons and statistics are parsed without a local catch, so a wrong type or a
        // required-field failure in any of them fails the whole plate.
        if (json.has("rules")) {
            config.setRules(parsePromoPlateRulesBaseList(json.getJSONArray("rules")));
        }

        if (json.has("theme")){
            try {
                // Same rule as type: case-insensitive membership check, the original spelling is
                // stored, and an unknown value only skips the setter.
                Set potentialValues = new HashSet(Arrays.asList("light","dark","auto"));
                String value = json.getString("theme");
                if(!potentialValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    analyticsSender.sendParsingConfigError("theme", "bad_value", "configuration_not_accepted");
                } else {
                    config.setTheme(value);
                }
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("theme", "bad_type", "default_substituted");
            }
        }

        if (json.has("image")){
            try {
                config.setImage(json.getString("image"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("image", "bad_type", "default_substituted");
            }
        }

        if (json.has("avatar")){
            try {
                // The key avatar goes to setBackground, background_image to setFooter and
                // background_color to setCaption, each as a plain string with no format check.
                config.setAvatar(json.getString("avatar"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("avatar", "bad_type", "default_substituted");
            }
        }

        if (json.has("background_image")){
            try {
                config.setBackgroundImage(json.getString("background_image"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("background_image", "bad_type", "default_substituted");
            }
        }

        if (json.has("background_color")){
            try {
                config.setBackgroundColor(json.getString("background_color"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("background_color", "bad_type", "default_substituted");
            }
        }

        if (json.has("header")){
            try {
                config.setHeader(json.getString("header"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("header", "bad_type", "default_substituted");
            }
        }

        if (json.has("text")){
            try {
                config.setText(json.getString("text"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("text", "bad_type", "default_substituted");
            }
        }

        if (json.has("text_accent")){
            try {
                config.setTextAccent(json.getString("text_accent"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("text_accent", "bad_type", "default_substituted");
            }
        }

        if (json.has("primary_button")) {
            config.setPrimaryButton(parsePrimaryPlateButton(json.getJSONObject("primary_button")));
        }

        if (json.has("secondary_button")) {
            config.setSecondaryButton(parseSecondaryPlateButton(json.getJSONObject("secondary_button")));
        }

        if (json.has("close_button")) {
            config.setCloseButton(parseCloseButton(json.getJSONObject("close_button")));
        }

        if (json.has("statistics")) {
            config.setStatistics(parseStatisticsList(json.getJSONArray("statistics")));
        }
        return config;
    }

    /**
     * rustore_min_version is read as a long and stored through setIntervalMs without any
     * conversion; a decimal version string such as "1.2" is a type error and keeps the default.
     */
    private DTOConfiguration.Config.RustoreSdk.ShowPushConfig parseShowPushConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl.ShowPushConfigImpl config = new DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl.ShowPushConfigImpl();

        if (json.has("enabled")){
            try {
                config.setEnabled(json.getBoolean("enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("rustore_min_version")){
            try {
                config.setRustoreMinVersion(json.getLong("rustore_min_version"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("rustore_min_version", "bad_type", "default_substituted");
            }
        }

        if (json.has("host_bg_permission_required")){
            try {
                config.setHostBgPermissionRequired(json.getBoolean("host_bg_permission_required"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("host_bg_permission_required", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * init_sdk is the enabled flag. ask_permission_dialog has no local catch, so a non-object
     * value fails this whole section.
     */
    private DTOConfiguration.Config.VkpnsHostSdk parseVkpnsHostSdk(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl config = new DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl();

        if (json.has("init_sdk")){
            try {
                config.setInitSdk(json.getBoolean("init_sdk"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("init_sdk", "bad_type", "default_substituted");
            }
        }

        if (json.has("ask_permission_dialog")) {
            config.setAskPermissionDialog(parseAskPermissionDialog(json.getJSONObject("ask_permission_dialog")));
        }

        return config;
    }

    /**
     * Both lists are optional; a non-array data or caches value throws JSONException from
     * getJSONArray and is not replaced by a default.
     */
    private DTOConfiguration.Config.AdditionalAppSizeTracking parseAdditionalAppSizeTracking(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AdditionalAppSizeTrackingImpl config = new DTOConfigurationImpl.ConfigImpl.AdditionalAppSizeTrackingImpl();

        if (json.has("data")) {
            config.setData(parseData(json.getJSONArray("data")));
        }

        if (json.has("caches")) {
            config.setCaches(parseCaches(json.getJSONArray("caches")));
        }

        return config;
    }

    private DTOConfiguration.Config.CallerIdentification parseCallerIdentification(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CallerIdentificationImpl config = new DTOConfigurationImpl.ConfigImpl.CallerIdentificationImpl();

        if (json.has("notification_enabled")){
            try {
                config.setNotificationEnabled(json.getBoolean("notification_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("notification_enabled", "bad_type", "default_substituted");
            }
        }

        // update_period is stored as cache hours through setCacheHours; getInt accepts numeric
        // strings and truncates doubles, so 1.9 becomes 1.
        if (json.has("update_period")){
            try {
                config.setUpdatePeriod(json.getInt("update_period"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("update_period", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * Both name and pattern are required. A missing or non-string value sends
     * "configuration_not_accepted" and throws, which parseDistributorAnchoresList passes on,
     * failing the whole list.
     */
    private DTOConfiguration.Config.DistributorAnchores.DistributorVariables parseDistributorVariables(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl.DistributorVariablesImpl config = new DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl.DistributorVariablesImpl();

        if (json.has("name")){
            try {
                config.setName(json.getString("name"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("name");
            }
        } else {
            analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("name");
        }

        if (json.has("pattern")) {
            try {
                config.setPattern(json.getString("pattern"));
            } catch (JSONException ignored) {
                analyticsSender.sendParsingConfigError("pattern", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("pattern");
            }
        } else {
            analyticsSender.sendParsingConfigError("pattern", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("pattern");
        }
        return config;
    }

    /**
     * Same partial-read rule as parseAdDomains: elements before the first non-string element are
     * kept, and one error is reported under "inner_domains".
     */
    private List<String> parseInnerDomains(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> config = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); i++) {
                config.add(json.getString(i));
            }
        }catch (JSONException ignored){
            analyticsSender.sendParsingConfigError("inner_domains", "bad_type", "default_substituted");
        }
        return config;
    }

    private List<String> parseNotificationsSettingsBackport(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> config = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); i++) {
                config.add(json.getString(i));
            }
        }catch (JSONException ignored){
            analyticsSender.sendParsingConfigError("notifications_settings_backport", "bad_type", "default_substituted");
        }
        return config;
    }

    /**
     * Any plate with a missing or bad id throws, and the whole list fails with it; valid plates
     * are never returned on their own.
     */
    private List<DTOConfiguration.Config.Promo.PromoPlate> parsePromoPlates(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Promo.PromoPlate> configArray = new ArrayList<DTOConfiguration.Config.Promo.PromoPlate>();
        for (int i = 0; i < json.length(); i++) {
            configArray.add(parsePromoPlate(json.getJSONObject(i)));
        }
        return configArray;
    }

    /**
     * Every field is an optional int. getInt reads numeric strings and truncates fractions, so
     * "12" and 12.7 both give 12, and no range check ties start_hour to end_hour.
     */
    private DTOConfiguration.Config.ShrinkConfig parseShrinkConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.ShrinkConfigImpl config = new DTOConfigurationImpl.ConfigImpl.ShrinkConfigImpl();

        if (json.has("enabled")){
            try {
                config.setEnabled(json.getBoolean("enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("max_missed_starts")){
            try {
                config.setMaxMissedStarts(json.getInt("max_missed_starts"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("max_missed_starts", "bad_type", "default_substituted");
            }
        }

        if (json.has("time_period")){
            try {
                config.setTimePeriod(json.getInt("time_period"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("time_period", "bad_type", "default_substituted");
            }
        }

        if (json.has("time_flex")){
            try {
                config.setTimeFlex(json.getInt("time_flex"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("time_flex", "bad_type", "default_substituted");
            }
        }

        if (json.has("start_hour")){
            try {
                config.setStartHour(json.getInt("start_hour"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("start_hour", "bad_type", "default_substituted");
            }
        }

        if (json.has("end_hour")){
            try {
                config.setEndHour(json.getInt("end_hour"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("end_hour", "bad_type", "default_substituted");
            }
        }

        // The value in megabytes is stored through setShrinkMax unchanged; 25 stays 25, with no
        // conversion to bytes.
        if (json.has("shrink_attachments_limit_size_mb")){
            try {
                config.setShrinkAttachmentsLimitSizeMb(json.getInt("shrink_attachments_limit_size_mb"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("shrink_attachments_limit_size_mb", "bad_type", "default_substituted");
            }
        }

        if (json.has("shrink_soft_mode_period_in_days")){
            try {
                config.setShrinkSoftModePeriodInDays(json.getInt("shrink_soft_mode_period_in_days"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("shrink_soft_mode_period_in_days", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * Boolean flags fall back on type errors, but the nested webview_event,
     * url_schemes_for_webview, inner_domains and darkosha have no local catch, so a wrong type in
     * any of them fails the whole webview section.
     */
    private DTOConfiguration.Config.WebviewConfig parseWebviewConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl config = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl();

        if (json.has("webview_event")) {
            config.setWebviewEvent(parseWebviewEvent(json.getJSONObject("webview_event")));
        }

        if (json.has("trusted_urls_loading_view_enabled")){
            try {
                config.setTrustedUrlsLoadingViewEnabled(json.getBoolean("trusted_urls_loading_view_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("trusted_urls_loading_view_enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("third_party_cookies_enabled")){
            try {
                config.setThirdPartyCookiesEnabled(json.getBoolean("third_party_cookies_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("third_party_cookies_enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("webview_dom_storage_enabled")){
            try {
                config.setWebviewDomStorageEnabled(json.getBoolean("webview_dom_storage_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("webview_dom_storage_enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("disable_service_worker")){
            try {
                config.setDisableServiceWorker(json.getBoolean("disable_service_worker"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("disable_service_worker", "bad_type", "default_substituted");
            }
        }

        if (json.has("url_schemes_for_webview")) {
            config.setUrlSchemesForWebview(parseUrlSchemesForWebview(json.getJSONArray("url_schemes_for_webview")));
        }

        // Here inner_domains must be an object, read as a string-to-list map, unlike the array
        // form handled by parseInnerDomains; an array under this key throws JSONException.
        if (json.has("inner_domains")) {
            config.setInnerDomains(parseStringListMap(json.getJSONObject("inner_domains")));
        }

        if (json.has("darkosha")) {
            config.setDarkosha(parseDarkosha(json.getJSONObject("darkosha")));
        }

        if (json.has("dark_theme_enabled")){
            try {
                config.setDarkThemeEnabled(json.getBoolean("dark_theme_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("dark_theme_enabled", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * Partial-read rule: strings read before the first bad element are returned, and the error is
     * reported under the fixed name "additional" whatever key held the array.
     */
    private List<String> parseAdditionalList(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> config = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); i++) {
                config.add(json.getString(i));
            }
        }catch (JSONException ignored){
            analyticsSender.sendParsingConfigError("additional", "bad_type", "default_substituted");
        }
        return config;
    }

    private DTOConfiguration.Config.Calls parseCalls(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CallsImpl callsImpl = new DTOConfigurationImpl.ConfigImpl.CallsImpl();
        if (jSONObject.has("link_enabled")) {
            try {
                callsImpl.setLinkEnabled(jSONObject.getBoolean("link_enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("link_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("popup_enabled")) {
            try {
                callsImpl.setPopupEnabled(jSONObject.getBoolean("popup_enabled"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("popup_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("account_menu_enabled")) {
            try {
                callsImpl.setAccountMenuEnabled(jSONObject.getBoolean("account_menu_enabled"));
            } catch (JSONException e3) {
                this.analyticsSender.sendParsingConfigError("account_menu_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("viewfinder_enabled")) {
            try {
                callsImpl.setViewfinderEnabled(jSONObject.getBoolean("viewfinder_enabled"));
            } catch (JSONException e4) {
                this.analyticsSender.sendParsingConfigError("viewfinder_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("video_priority")) {
            try {
                // Only these values are accepted. The check ignores case, so "No_Video" passes.
                // The original spelling is stored, not the lowercased one.
                Set hashSet = new HashSet(Arrays.asList(new String[]{"default", "bad_quality", "no_video"}));
                String string = jSONObject.getString("video_priority");
                // Lowercasing uses Locale.ENGLISH so the result does not depend on the device
                // locale. Under a Turkish locale, for example, "I" would lowercase to a dotless i
                // and miss the set.
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    callsImpl.setVideoPriority(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("video_priority", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e5) {
                this.analyticsSender.sendParsingConfigError("video_priority", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("join_enabled")) {
            try {
                callsImpl.setJoinEnabled(jSONObject.getBoolean("join_enabled"));
            } catch (JSONException e6) {
                this.analyticsSender.sendParsingConfigError("join_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("chat_enabled")) {
            try {
                callsImpl.setChatEnabled(jSONObject.getBoolean("chat_enabled"));
            } catch (JSONException e7) {
                this.analyticsSender.sendParsingConfigError("chat_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("quality_survey_enabled")) {
            try {
                callsImpl.setQualitySurveyEnabled(jSONObject.getBoolean("quality_survey_enabled"));
            } catch (JSONException e8) {
                this.analyticsSender.sendParsingConfigError("quality_survey_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("p2p_enabled")) {
            try {
                callsImpl.setP2pEnabled(jSONObject.getBoolean("p2p_enabled"));
            } catch (JSONException e9) {
                this.analyticsSender.sendParsingConfigError("p2p_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("p2p_outgoing_enabled")) {
            try {
                callsImpl.setP2pOutgoingEnabled(jSONObject.getBoolean("p2p_outgoing_enabled"));
            } catch (JSONException e10) {
                this.analyticsSender.sendParsingConfigError("p2p_outgoing_enabled", "bad_type", "default_substituted");
            }
        }
        // Unlike the scalar fields, this getJSONArray is not wrapped in a try. If
        // "p2p_outgoing_domains" is not an array, the JSONException propagates out of parseCalls
        // and the whole section fails.
        if (jSONObject.has("p2p_outgoing_domains")) {
            callsImpl.setTrustedDomains(parseP2pOutgoingDomains(jSONObject.getJSONArray("p2p_outgoing_domains")));
        }
        if (jSONObject.has("p2p_ringing_timeout")) {
            try {
                // getInt from org.json also coerces numeric strings and truncates doubles, so "30"
                // and 30.9 both give 30. Only values that cannot be read as a number reach the
                // catch.
                callsImpl.setP2pRingingTimeout(jSONObject.getInt("p2p_ringing_timeout"));
            } catch (JSONException e11) {
                this.analyticsSender.sendParsingConfigError("p2p_ringing_timeout", "bad_type", "default_substituted");
            }
        }
        return callsImpl;
    }

    /**
     * Each element must be a JSON object. A non-object element throws out of the loop, and any
     * RequiredFieldException from parseDistributorVariables propagates too, so the result is
     * either complete or not returned at all. An empty array gives an empty list.
     */
    private List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> parseDistributorVariablesList(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            arrayList.add(parseDistributorVariables(jSONArray.getJSONObject(i)));
        }
        return arrayList;
    }

    /**
     * Every value under every key must be a JSON array, or the JSONException propagates. Keys go
     * into a HashMap, so their JSON order is not kept. An empty object gives an empty map.
     */
    private Map<String, List<String>> parseStringListMap(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        Map<String, List<String>> hashMap = new HashMap();
        Iterator keys = jSONObject.keys();
        while (keys.hasNext()) {
            String str = (String) keys.next();
            hashMap.put(str, parseInnerDomains(jSONObject.getJSONArray(str)));
        }
        return hashMap;
    }

    private DTOConfiguration.Config.NotificationSmartReplies parseNotificationSmartReplies(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NotificationSmartRepliesImpl notificationSmartRepliesImpl = new DTOConfigurationImpl.ConfigImpl.NotificationSmartRepliesImpl();
        if (jSONObject.has("enabled")) {
            try {
                notificationSmartRepliesImpl.setEnabled(jSONObject.getBoolean("enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("mark_read_enabled")) {
            try {
                notificationSmartRepliesImpl.setMarkReadEnabled(jSONObject.getBoolean("mark_read_enabled"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("mark_read_enabled", "bad_type", "default_substituted");
            }
        }
        // "action_on_select" accepts only "edit" or "send", compared case-insensitively. Other
        // strings are reported and leave the default.
        if (jSONObject.has("action_on_select")) {
            try {
                Set hashSet = new HashSet(Arrays.asList(new String[]{"edit", "send"}));
                String string = jSONObject.getString("action_on_select");
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    notificationSmartRepliesImpl.setActionOnSelect(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("action_on_select", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e3) {
                this.analyticsSender.sendParsingConfigError("action_on_select", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("retries_amount_limit")) {
            try {
                notificationSmartRepliesImpl.setRetriesAmountLimit(jSONObject.getInt("retries_amount_limit"));
            } catch (JSONException e4) {
                this.analyticsSender.sendParsingConfigError("retries_amount_limit", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("retry_delay")) {
            try {
                notificationSmartRepliesImpl.setRetryDelay(jSONObject.getInt("retry_delay"));
            } catch (JSONException e5) {
                this.analyticsSender.sendParsingConfigError("retry_delay", "bad_type", "default_substituted");
            }
        }
        // send_delay is read as a long, while retry_delay above is read as an int. A value above
        // Integer.MAX_VALUE is accepted here but would fail there.
        if (jSONObject.has("send_delay")) {
            try {
                notificationSmartRepliesImpl.setSendDelay(jSONObject.getLong("send_delay"));
            } catch (JSONException e6) {
                this.analyticsSender.sendParsingConfigError("send_delay", "bad_type", "default_substituted");
            }
        }
        return notificationSmartRepliesImpl;
    }

    private DTOConfiguration.Config.Pulse parsePulse(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PulseImpl pulseImpl = new DTOConfigurationImpl.ConfigImpl.PulseImpl();
        if (jSONObject.has("ua_suffix")) {
            try {
                pulseImpl.setUaSuffix(jSONObject.getString("ua_suffix"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("ua_suffix", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("newsLimit")) {
            try {
                pulseImpl.setNewsLimit(jSONObject.getInt("newsLimit"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("newsLimit", "bad_type", "default_substituted");
            }
        }
        // urlParams is not guarded by a try. A non-array value throws out of parsePulse instead of
        // falling back to the default.
        if (jSONObject.has("urlParams")) {
            pulseImpl.setUrlParam(parseUrlParams(jSONObject.getJSONArray("urlParams")));
        }
        if (jSONObject.has("alpha_enabled")) {
            try {
                pulseImpl.setAlphaEnabled(jSONObject.getBoolean("alpha_enabled"));
            } catch (JSONException e3) {
                this.analyticsSender.sendParsingConfigError("alpha_enabled", "bad_type", "default_substituted");
            }
        }
        // feedTtl is read as a long, so large values such as millisecond durations fit without
        // overflow.
        if (jSONObject.has("feedTtl")) {
            try {
                pulseImpl.setFeedTtl(jSONObject.getLong("feedTtl"));
            } catch (JSONException e4) {
                this.analyticsSender.sendParsingConfigError("feedTtl", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("ads_enabled")) {
            try {
                pulseImpl.setAdsEnabled(jSONObject.getBoolean("ads_enabled"));
            } catch (JSONException e5) {
                this.analyticsSender.sendParsingConfigError("ads_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("plate_provider_items_count")) {
            try {
                pulseImpl.setPlateProviderItemsCount(jSONObject.getInt("plate_provider_items_count"));
            } catch (JSONException e6) {
                this.analyticsSender.sendParsingConfigError("plate_provider_items_count", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("olympiad_informer_enabled")) {
            try {
                pulseImpl.setOlympiadInformerEnabled(jSONObject.getBoolean("olympiad_informer_enabled"));
            } catch (JSONException e7) {
                this.analyticsSender.sendParsingConfigError("olympiad_informer_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("olympiad_informer_url")) {
            try {
                pulseImpl.setOlympiadInformerUrl(jSONObject.getString("olympiad_informer_url"));
            } catch (JSONException e8) {
                this.analyticsSender.sendParsingConfigError("olympiad_informer_url", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("subscription_settings_enabled")) {
            try {
                pulseImpl.setSubscriptionSettingsEnabled(jSONObject.getBoolean("subscription_settings_enabled"));
            } catch (JSONException e9) {
                this.analyticsSender.sendParsingConfigError("subscription_settings_enabled", "bad_type", "default_substituted");
            }
        }
        return pulseImpl;
    }

    private DTOConfiguration.Config.SignOutSection parseSignOutSection(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.SignOutSectionImpl signOutSectionImpl = new DTOConfigurationImpl.ConfigImpl.SignOutSectionImpl();
        if (jSONObject.has("add_account_button_enabled")) {
            try {
                signOutSectionImpl.setAddAccountButtonEnabled(jSONObject.getBoolean("add_account_button_enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("add_account_button_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("number_of_exit_or_add_account_pop_up_impressions")) {
            try {
                signOutSectionImpl.setNumberOfExitOrAddAccountPopUpImpressions(jSONObject.getInt("number_of_exit_or_add_account_pop_up_impressions"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("number_of_exit_or_add_account_pop_up_impressions", "bad_type", "default_substituted");
            }
        }
        return signOutSectionImpl;
    }

    private DTOConfiguration.Config.WebviewConfig.WebviewEvent parseWebviewEvent(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.WebviewEventImpl webviewEventImpl = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.WebviewEventImpl();
        if (jSONObject.has("logging_enabled")) {
            try {
                webviewEventImpl.setLoggingEnabled(jSONObject.getBoolean("logging_enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("logging_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("analytics_regex")) {
            try {
                webviewEventImpl.setAnalyticsRegex(jSONObject.getString("analytics_regex"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("analytics_regex", "bad_type", "default_substituted");
            }
        }
        // amp_fallback_log_tags propagates a JSONException if it is not an array. Only the two
        // scalar fields above fall back to defaults.
        if (jSONObject.has("amp_fallback_log_tags")) {
            webviewEventImpl.setEventList(parseAmpFallbackLogTags(jSONObject.getJSONArray("amp_fallback_log_tags")));
        }
        return webviewEventImpl;
    }

    /**
     * The try wraps the whole loop, not each element. The first non-string element stops parsing,
     * and the items read before it are kept. For example, ["a", {}, "b"] yields ["a"] plus one
     * "bad_type" report. An empty array yields an empty list.
     */
    private List<String> parseAdsSubscriptions(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                // In org.json, getString on a number or boolean element may coerce it to its text
                // rather than throw, so mixed arrays can pass.
                arrayList.add(jSONArray.getString(i));
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("ads_subscriptions", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    /**
     * Elements outside the allowed set are skipped one by one and reported as "bad_value". A type
     * error ends the loop with the list built so far. For example, ["order", "spam", "travel"]
     * yields ["order", "travel"] plus one report.
     */
    private List<String> parseCategories(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        Set hashSet = new HashSet(Arrays.asList(new String[]{"order", "finance", "registration", "travel", "event", "fees", "no_categories"}));
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                String string = jSONArray.getString(i);
                // The allowed set is rebuilt on every call. The comparison is case-insensitive,
                // but the original casing is what gets stored.
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    arrayList.add(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("categories", "bad_value", "configuration_not_accepted");
                }
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("categories", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    /**
     * Same partial-result rule as the other string lists: the first non-string element ends
     * parsing, and earlier entries are kept.
     */
    private List<String> parseLiberoApiDomains(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                arrayList.add(jSONArray.getString(i));
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("domains_for_libero_api", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    /**
     * Both fields are optional. An element missing both still produces an Impl holding only
     * defaults, and it is added to the list.
     */
    private DTOConfiguration.Config.InstalledPackages parseInstalledPackages(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.InstalledPackagesImpl installedPackagesImpl = new DTOConfigurationImpl.ConfigImpl.InstalledPackagesImpl();
        if (jSONObject.has("name")) {
            try {
                installedPackagesImpl.setName(jSONObject.getString("name"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("package_name")) {
            try {
                installedPackagesImpl.setPackageName(jSONObject.getString("package_name"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("package_name", "bad_type", "default_substituted");
            }
        }
        return installedPackagesImpl;
    }

    /**
     * The nested fields experiment, custom_filter, params_from_dl_to_send_in_analytic and
     * tags_settings are read without a catch. A wrong container type for any of them fails the
     * whole notifications section. Only the scalar fields fall back to defaults.
     */
    private DTOConfiguration.Config.Portal.Notifications parsePortalNotifications(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl notificationsImpl = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl();
        if (jSONObject.has("experiment")) {
            notificationsImpl.setExperiment(parseNotificationExperiment(jSONObject.getJSONObject("experiment")));
        }
        if (jSONObject.has("summary_text_enabled")) {
            try {
                notificationsImpl.setSummaryTextEnabled(jSONObject.getBoolean("summary_text_enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("summary_text_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("unique_app_icons_enabled")) {
            try {
                notificationsImpl.setUniqueAppIconsEnabled(jSONObject.getBoolean("unique_app_icons_enabled"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("unique_app_icons_enabled", "bad_type", "default_substituted");
            }
        }
        // "enabled" here is a string mode, not a boolean. It must be one of none, all, white_list
        // or black_list, compared case-insensitively. The error report uses the same "enabled" key
        // as the boolean fields in other sections, so the section cannot be told apart from the
        // report.
        if (jSONObject.has("enabled")) {
            try {
                Set hashSet = new HashSet(Arrays.asList(new String[]{"none", "all", "white_list", "black_list"}));
                String string = jSONObject.getString("enabled");
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    notificationsImpl.setEnabled(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("enabled", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e3) {
                this.analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("custom_filter")) {
            notificationsImpl.setMutedApps(parseCustomFilter(jSONObject.getJSONArray("custom_filter")));
        }
        if (jSONObject.has("params_from_dl_to_send_in_analytic")) {
            notificationsImpl.setParamsFromDlToSendInAnalytic(parseParamsToSendInAnalytic(jSONObject.getJSONArray("params_from_dl_to_send_in_analytic")));
        }
        if (jSONObject.has("tags_settings")) {
            notificationsImpl.setTagSettings(parsePortalAppsTagSettingsList(jSONObject.getJSONArray("tags_settings")));
        }
        return notificationsImpl;
    }

    private DTOConfiguration.Config.PushCategoryMap parsePushCategoryMap(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PushCategoryMapImpl pushCategoryMapImpl = new DTOConfigurationImpl.ConfigImpl.PushCategoryMapImpl();
        if (jSONObject.has("category_name")) {
            try {
                pushCategoryMapImpl.setCategory(jSONObject.getString("category_name"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("category_name", "bad_type", "default_substituted");
            }
        }
        // A non-array "ids" value throws out of parsePushCategoryMap, and through
        // parsePushCategoryMapList it fails the entire list.
        if (jSONObject.has("ids")) {
            pushCategoryMapImpl.setIds(parseIds(jSONObject.getJSONArray("ids")));
        }
        return pushCategoryMapImpl;
    }

    /**
     * Only "mail" and "cloud" are accepted as tabs. Duplicates are not removed, so ["mail",
     * "MAIL"] keeps both entries.
     */
    private List<String> parseSingleSearchTabs(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        Set hashSet = new HashSet(Arrays.asList(new String[]{"mail", "cloud"}));
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                String string = jSONArray.getString(i);
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    arrayList.add(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("single_search_tabs", "bad_value", "configuration_not_accepted");
                }
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("single_search_tabs", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    private DTOConfiguration.Config.WelcomeLoginScreen parseWelcomeLoginScreen(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.WelcomeLoginScreenImpl welcomeLoginScreenImpl = new DTOConfigurationImpl.ConfigImpl.WelcomeLoginScreenImpl();
        if (jSONObject.has("enabled")) {
            try {
                welcomeLoginScreenImpl.setEnabled(jSONObject.getBoolean("enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("enabled_with_check_was_login")) {
            try {
                welcomeLoginScreenImpl.setEnabledWithCheckWasLogin(jSONObject.getBoolean("enabled_with_check_was_login"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("enabled_with_check_was_login", "bad_type", "default_substituted");
            }
        }
        // An unknown icon_type leaves the screen's default untouched and is reported once as
        // "bad_value".
        if (jSONObject.has("icon_type")) {
            try {
                Set hashSet = new HashSet(Arrays.asList(new String[]{"small_mobile", "big_mobile", "messages_focus", "messages_out_focus", "messages_focus_with_bg", "messages_out_focus_with_bg"}));
                String string = jSONObject.getString("icon_type");
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    welcomeLoginScreenImpl.setIconType(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("icon_type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e3) {
                this.analyticsSender.sendParsingConfigError("icon_type", "bad_type", "default_substituted");
            }
        }
        return welcomeLoginScreenImpl;
    }

    /**
     * Allowed places are "dots" and "plate". Rejected entries are skipped without stopping the
     * loop.
     */
    private List<String> parseAllowAssignCategoryIn(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        Set hashSet = new HashSet(Arrays.asList(new String[]{"dots", "plate"}));
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                String string = jSONArray.getString(i);
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    arrayList.add(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("allow_assign_category_in", "bad_value", "configuration_not_accepted");
                }
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("allow_assign_category_in", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    private DTOConfiguration.Config.CategoryFeedbackConfig parseCategoryFeedbackConfig(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CategoryFeedbackConfigImpl categoryFeedbackConfigImpl = new DTOConfigurationImpl.ConfigImpl.CategoryFeedbackConfigImpl();
        if (jSONObject.has("plate_enabled")) {
            try {
                categoryFeedbackConfigImpl.setPlateEnabled(jSONObject.getBoolean("plate_enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("plate_enabled", "bad_type", "default_substituted");
            }
        }
        // enabled_plate_types has no catch. A non-array value propagates out of
        // parseCategoryFeedbackConfig.
        if (jSONObject.has("enabled_plate_types")) {
            categoryFeedbackConfigImpl.setEnabledPlateTypes(parseEnabledPlateTypes(jSONObject.getJSONArray("enabled_plate_types")));
        }
        if (jSONObject.has("is_show_one_per_day")) {
            try {
                categoryFeedbackConfigImpl.setIsShowOnePerDay(jSONObject.getBoolean("is_show_one_per_day"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("is_show_one_per_day", "bad_type", "default_substituted");
            }
        }
        return categoryFeedbackConfigImpl;
    }

    /**
     * A type error stops at the first bad element and returns the entries collected so far,
     * reported as "bad_type".
     */
    private List<String> parseVirgilioApiDomains(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                arrayList.add(jSONArray.getString(i));
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("domains_for_virgilio_api", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    /**
     * Any element that is not a JSON object aborts the whole list. Elements with missing fields
     * are still added, holding only defaults.
     */
    private List<DTOConfiguration.Config.InstalledPackages> parseInstalledPackagesList(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.InstalledPackages> arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            arrayList.add(parseInstalledPackages(jSONArray.getJSONObject(i)));
        }
        return arrayList;
    }

    private DTOConfiguration.Config.NpcPromo parseNpcPromo(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NpcPromoImpl npcPromoImpl = new DTOConfigurationImpl.ConfigImpl.NpcPromoImpl();
        if (jSONObject.has("enabled")) {
            try {
                npcPromoImpl.setEnabled(jSONObject.getBoolean("enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("period")) {
            try {
                npcPromoImpl.setPeriod(jSONObject.getInt("period"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("period", "bad_type", "default_substituted");
            }
        }
        // allowed_npc_types propagates a JSONException if it is not an array, unlike the enabled
        // and period scalars.
        if (jSONObject.has("allowed_npc_types")) {
            npcPromoImpl.setAllowedNpcTypes(parseAllowedNpcTypes(jSONObject.getJSONArray("allowed_npc_types")));
        }
        return npcPromoImpl;
    }

    /**
     * The list order follows the JSON array order, because the elements are appended by index.
     */
    private List<DTOConfiguration.Config.PushCategoryMap> parsePushCategoryMapList(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.PushCategoryMap> arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            arrayList.add(parsePushCategoryMap(jSONArray.getJSONObject(i)));
        }
        return arrayList;
    }

    private DTOConfiguration.Config.AuthFlow.Smartlock parseSmartlock(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.SmartlockImpl smartlockImpl = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.SmartlockImpl();
        // The key read here is "enable", not "enabled". A config that uses "enabled" is ignored
        // silently, with no error report, because has() returns false.
        if (jSONObject.has("enable")) {
            try {
                smartlockImpl.setEnable(jSONObject.getBoolean("enable"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("enable", "bad_type", "default_substituted");
            }
        }
        return smartlockImpl;
    }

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

    /**
     * Every field is optional. A wrong type reports bad_type and keeps the Impl default, so this
     * parser never throws for scalar values.
     */
    private DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition parseCloseButtonDefinition(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl.CloseButtonDefinitionImpl entry = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl.CloseButtonDefinitionImpl();
        if (json.has("enabled")) {
            try {
                entry.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("color")) {
            try {
                entry.setColor(json.getString("color"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("color", "bad_type", "default_substituted");
            }
        }
        if (json.has("color_dark")) {
            try {
                entry.setColorDark(json.getString("color_dark"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("color_dark", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * No per-element recovery happens here. The first element that is not an object, or fails to
     * parse, ends the call with an exception.
     */
    private List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> parseDrawableValues(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> entry = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            entry.add(parseDrawableValue(array.getJSONObject(i)));
        }
        return entry;
    }

    /**
     * Any element that is not a string ends parsing. Earlier elements are kept and a single
     * bad_type event is sent.
     */
    private List<String> parseKeyboardsWhiteList(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> entry = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                entry.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("keyboards_white_list", "bad_type", "default_substituted");
        }
        return entry;
    }

    /**
     * The four boolean flags recover individually. The four nested sections are not guarded, so a
     * non-object value for any of them throws JSONException.
     */
    private DTOConfiguration.Config.OkTracer parseOkTracer(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl entry = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl();
        if (json.has("debug_upload_enabled")) {
            try {
                entry.setDebugUploadEnabled(json.getBoolean("debug_upload_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("debug_upload_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("crash_reports_enabled")) {
            try {
                entry.setCrashReportsEnabled(json.getBoolean("crash_reports_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("crash_reports_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("asserter_enabled")) {
            try {
                entry.setAsserterEnabled(json.getBoolean("asserter_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("asserter_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("send_logs_enabled")) {
            try {
                entry.setSendLogsEnabled(json.getBoolean("send_logs_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("send_logs_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("disk_usage")) {
            entry.setDiskUsage(parseOkTracerDiskUsage(json.getJSONObject("disk_usage")));
        }
        if (json.has("heap_dump")) {
            entry.setHeapDump(parseHeapDump(json.getJSONObject("heap_dump")));
        }
        if (json.has("systrace_profiling")) {
            entry.setSystraceProfiling(parseSystraceProfiling(json.getJSONObject("systrace_profiling")));
        }
        if (json.has("sampling_profiling")) {
            entry.setSamplingProfiling(parseSamplingProfiling(json.getJSONObject("sampling_profiling")));
        }
        return entry;
    }

    /**
     * Three flags plus one help string, all optional. A missing key sends no event and simply
     * keeps the default.
     */
    private DTOConfiguration.Config.QrAuth parseQrAuth(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.QrAuthImpl entry = new DTOConfigurationImpl.ConfigImpl.QrAuthImpl();
        if (json.has("web_auth_enabled")) {
            try {
                entry.setWebAuthEnabled(json.getBoolean("web_auth_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("web_auth_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("show_confirm_warning")) {
            try {
                entry.setShowConfirmWarning(json.getBoolean("show_confirm_warning"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_confirm_warning", "bad_type", "default_substituted");
            }
        }
        if (json.has("show_domain_warning")) {
            try {
                entry.setShowDomainWarning(json.getBoolean("show_domain_warning"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_domain_warning", "bad_type", "default_substituted");
            }
        }
        if (json.has("help_no_account")) {
            try {
                entry.setHelpNoAccount(json.getString("help_no_account"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("help_no_account", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * Same all-or-nothing rule as the other object lists.
     */
    private List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> parseStatisticsList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> entry = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            entry.add(parseStatistics(array.getJSONObject(i)));
        }
        return entry;
    }

    /**
     * The check is case-insensitive, but the original spelling is what gets stored. "Delete" is
     * kept as "Delete", not "delete". Unknown names are dropped one by one without stopping the
     * loop.
     */
    private List<String> parseAlwaysShown(JSONArray array) throws JSONException, RequiredFieldException {
        Set allowed = new HashSet<>(Arrays.asList("move", "spam", "archive", "delete", "flag"));
        List<String> entry = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                String s = array.getString(i);
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.add(s);
                } else {
                    analyticsSender.sendParsingConfigError("alwaysShown", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("alwaysShown", "bad_type", "default_substituted");
        }
        return entry;
    }

    /**
     * A non-object element or a non-string value aborts the whole list with JSONException.
     */
    private List<Map<String, String>> parseMapList(JSONArray array) throws JSONException, RequiredFieldException {
        List<Map<String, String>> entry = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            entry.add(parseParamMap(array.getJSONObject(i)));
        }
        return entry;
    }

    /**
     * locales is filtered element by element and never throws for bad strings. A "locales" value
     * that is not an array, though, makes getJSONArray throw out of this method.
     */
    private DTOConfiguration.Config.DynamicStrings parseDynamicStrings(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DynamicStringsImpl entry = new DTOConfigurationImpl.ConfigImpl.DynamicStringsImpl();
        if (json.has("locales")) {
            entry.setKeys(parseLocales(json.getJSONArray("locales")));
        }
        // The orientation check ignores case, so "Portrait" is accepted and stored as given. Any
        // other value leaves the default.
        if (json.has("orientation")) {
            try {
                Set allowed = new HashSet<>(Arrays.asList("landscape", "portrait"));
                String s = json.getString("orientation");
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.setOrientation(s);
                } else {
                    analyticsSender.sendParsingConfigError("orientation", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("orientation", "bad_type", "default_substituted");
            }
        }
        // width and height are read as strings. A numeric JSON value still passes, because
        // getString on org.json converts numbers to text.
        if (json.has("width")) {
            try {
                entry.setWidth(json.getString("width"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("width", "bad_type", "default_substituted");
            }
        }
        if (json.has("height")) {
            try {
                entry.setHeight(json.getString("height"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("height", "bad_type", "default_substituted");
            }
        }
        if (json.has("values")) {
            entry.setStrings(parseDynamicStringValues(json.getJSONObject("values")));
        }
        return entry;
    }

    /**
     * Same filtering as parseAlwaysShown. Values are matched case-insensitively against the tag
     * set and stored unchanged. Each rejected value sends its own bad_value event.
     */
    private List<String> parseLabelsForSearch(JSONArray array) throws JSONException, RequiredFieldException {
        Set allowed = new HashSet<>(Arrays.asList("tagged_urgent", "tagged_important", "tagged_needs_reply", "tagged_documents", "tagged_personal"));
        List<String> entry = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                String s = array.getString(i);
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.add(s);
                } else {
                    analyticsSender.sendParsingConfigError("labels_for_search", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("labels_for_search", "bad_type", "default_substituted");
        }
        return entry;
    }

    /**
     * Both id and divkit_json are required. If either is absent or not a string, a bad_value event
     * is sent and RequiredFieldException propagates. Through parseOmicronPromoList, that also
     * aborts the whole list.
     */
    private DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo parseOmicronPromo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl entry = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl();
        if (json.has("id")) {
            try {
                entry.setId(json.getString("id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("id");
            }
        } else {
            analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("id");
        }
        // Runs only after id has been accepted, so a promo missing both keys reports only "id".
        if (json.has("divkit_json")) {
            try {
                entry.setDivkitJson(json.getString("divkit_json"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("divkit_json", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("divkit_json");
            }
        } else {
            analyticsSender.sendParsingConfigError("divkit_json", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("divkit_json");
        }
        // An unrecognised type keeps the Impl default instead of failing the promo. Only the
        // required fields above can reject it.
        if (json.has("type")) {
            try {
                Set allowed = new HashSet<>(Arrays.asList("default", "mini"));
                String s = json.getString("type");
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.setType(s);
                } else {
                    analyticsSender.sendParsingConfigError("type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("type", "bad_type", "default_substituted");
            }
        }
        // A nested object that is present but not a JSON object makes getJSONObject throw. That
        // JSONException is not caught here and escapes to the caller, unlike the scalar fields.
        if (json.has("close_button_definition")) {
            entry.setCloseButton(parseCloseButtonDefinition(json.getJSONObject("close_button_definition")));
        }
        if (json.has("plate_rule")) {
            entry.setRule(parsePlateRule(json.getJSONObject("plate_rule")));
        }
        return entry;
    }

    /**
     * All four policy fields are read as strings, not booleans. Their contents are not validated
     * here.
     */
    private DTOConfiguration.Config.MetaThreadConfig.Status parseMetaThreadStatus(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl.StatusImpl entry = new DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl.StatusImpl();
        if (json.has("force_enabled")) {
            try {
                entry.setForceEnabled(json.getString("force_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("force_disabled")) {
            try {
                entry.setForceDisabled(json.getString("force_disabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_disabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("use_ui_flag")) {
            try {
                entry.setUseUiFlag(json.getString("use_ui_flag"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_ui_flag", "bad_type", "default_substituted");
            }
        }
        if (json.has("default_policy")) {
            try {
                entry.setDefaultPolicy(json.getString("default_policy"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_policy", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * A timeout given as a decimal is truncated by getInt; for example, 2.9 becomes 2. A
     * non-numeric string reports bad_type and leaves the default.
     */
    private DTOConfiguration.Config.AmpConfig parseAmpConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AmpConfigImpl entry = new DTOConfigurationImpl.ConfigImpl.AmpConfigImpl();
        if (json.has("enabled")) {
            try {
                entry.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("iframe_src")) {
            try {
                entry.setIframeSrc(json.getString("iframe_src"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("iframe_src", "bad_type", "default_substituted");
            }
        }
        if (json.has("cdn_host")) {
            try {
                entry.setCdnHost(json.getString("cdn_host"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("cdn_host", "bad_type", "default_substituted");
            }
        }
        if (json.has("proxy_host")) {
            try {
                entry.setProxyHost(json.getString("proxy_host"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("proxy_host", "bad_type", "default_substituted");
            }
        }
        if (json.has("debug")) {
            try {
                entry.setDebug(json.getBoolean("debug"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("debug", "bad_type", "default_substituted");
            }
        }
        if (json.has("timeout")) {
            try {
                entry.setTimeout(json.getInt("timeout"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("timeout", "bad_type", "default_substituted");
            }
        }
        if (json.has("viewer_log_tag")) {
            try {
                entry.setViewerLogTag(json.getString("viewer_log_tag"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("viewer_log_tag", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * Identical in behaviour to parseStringMap. Each object in parseMapList becomes one of these
     * maps.
     */
    private Map<String, String> parseParamMap(JSONObject json) throws JSONException, RequiredFieldException {
        Map<String, String> entry = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String s = it.next();
            entry.put(s, json.getString(s));
        }
        return entry;
    }

    /**
     * Each element goes through parseDynamicStrings, so a bad "values" or "locales" container in
     * any element fails the whole list.
     */
    private List<DTOConfiguration.Config.DynamicStrings> parseDynamicStringsList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.DynamicStrings> entry = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            entry.add(parseDynamicStrings(array.getJSONObject(i)));
        }
        return entry;
    }

    private DTOConfiguration.Config.LastSeen parseLastSeen(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.LastSeenImpl entry = new DTOConfigurationImpl.ConfigImpl.LastSeenImpl();
        if (json.has("enabled")) {
            try {
                entry.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("in_address_book_enabled")) {
            try {
                entry.setInAddressBookEnabled(json.getBoolean("in_address_book_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("in_address_book_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("in_contact_info_enabled")) {
            try {
                entry.setInContactInfoEnabled(json.getBoolean("in_contact_info_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("in_contact_info_enabled", "bad_type", "default_substituted");
            }
        }
        // The TTL is read as a long, with no range check. Zero or negative values are stored as
        // given.
        if (json.has("last_seen_update_ttl")) {
            try {
                entry.setLastSeenUpdateTtl(json.getLong("last_seen_update_ttl"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("last_seen_update_ttl", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * Fails as a whole: one promo lacking a required field throws, and no partial list is
     * returned.
     */
    private List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> parseOmicronPromoList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> entry = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            entry.add(parseOmicronPromo(array.getJSONObject(i)));
        }
        return entry;
    }

    /**
     * Reads two booleans and an enum-like default_action. The action is matched case-insensitively
     * against none, delete, read and archive, and stored as written.
     */
    private DTOConfiguration.Config.QuickActionSwipeRight parseQuickActionSwipeRight(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.QuickActionSwipeRightImpl entry = new DTOConfigurationImpl.ConfigImpl.QuickActionSwipeRightImpl();
        if (json.has("enabled")) {
            try {
                entry.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("vibrate")) {
            try {
                entry.setVibrate(json.getBoolean("vibrate"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("vibrate", "bad_type", "default_substituted");
            }
        }
        if (json.has("default_action")) {
            try {
                Set allowed = new HashSet<>(Arrays.asList("none", "delete", "read", "archive"));
                String s = json.getString("default_action");
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.setDefaultAction(s);
                } else {
                    analyticsSender.sendParsingConfigError("default_action", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_action", "bad_type", "default_substituted");
            }
        }
        if (json.has("enabled_for_custom_archive_folders")) {
            try {
                entry.setEnabledForCustomArchiveFolders(json.getBoolean("enabled_for_custom_archive_folders"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_for_custom_archive_folders", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * imageUrl is the only field and it is required, so an entry without a string imageUrl always
     * throws.
     */
    private DTOConfiguration.Config.StickerPack.StickerEntry parseStickerEntry(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.StickerPackImpl.StickerEntryImpl entry = new DTOConfigurationImpl.ConfigImpl.StickerPackImpl.StickerEntryImpl();
        if (json.has("imageUrl")) {
            try {
                entry.setImageUrl(json.getString("imageUrl"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("imageUrl", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("imageUrl");
            }
        } else {
            analyticsSender.sendParsingConfigError("imageUrl", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("imageUrl");
        }
        return entry;
    }

    /**
     * Same partial-on-error behaviour as parseKeyboardsWhiteList: strings before the first
     * non-string element survive.
     */
    private List<String> parseAmpFallbackLogTags(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> entry = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                entry.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("amp_fallback_log_tags", "bad_type", "default_substituted");
        }
        return entry;
    }

    /**
     * The action is stored with its original case once its lowercase form matches the allow-list.
     * A rejected action leaves the default and continues parsing link and intent.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload parseClosePayload(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl entry = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl();
        if (json.has("action")) {
            try {
                Set allowed = new HashSet<>(Arrays.asList("mark_all_as_read", "postpone", "enable_metathreads", "unsubscribe_worst_karma", "keep_newsletter", "enable_dark_theme", "enable_leeloo", "enable_to_myself_metathread", "pin_app_widget", "enable_contacts_upload", "theme_picker", "activate_portal", "update_onpremise", "add_ssl_certificates", "set_childbox_password"));
                String s = json.getString("action");
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.setAction(s);
                } else {
                    analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("action", "bad_type", "default_substituted");
            }
        }
        // link and intent are parsed independently, so both may be set on the same payload.
        if (json.has("link")) {
            entry.setLink(parseClosePlateButtonLink(json.getJSONObject("link")));
        }
        if (json.has("intent")) {
            entry.setIntent(parseClosePlateButtonIntent(json.getJSONObject("intent")));
        }
        return entry;
    }

    /**
     * Only accounts_chooser_cycle_enabled is read. Any other key in this object is ignored.
     */
    private DTOConfiguration.Config.LeelooDesign parseLeelooDesign(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.LeelooDesignImpl entry = new DTOConfigurationImpl.ConfigImpl.LeelooDesignImpl();
        if (json.has("accounts_chooser_cycle_enabled")) {
            try {
                entry.setAccountsChooserCycleEnabled(json.getBoolean("accounts_chooser_cycle_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("accounts_chooser_cycle_enabled", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    private DTOConfiguration.Config.OmicronPromoPlates parseOmicronPromoPlates(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl omicronPromoPlates = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl();
        if (jsonObject.has("omicron_promo_list")) {
            omicronPromoPlates.setOmicronPromo(parseOmicronPromoList(jsonObject.getJSONArray("omicron_promo_list")));
        }
        return omicronPromoPlates;
    }

    /**
     * Every field is optional. A wrong type or an unknown style never aborts this object; each is
     * reported separately and the default stays.
     */
    private DTOConfiguration.Config.QuickActionsTutorial parseQuickActionsTutorial(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.QuickActionsTutorialImpl quickActionsTutorial = new DTOConfigurationImpl.ConfigImpl.QuickActionsTutorialImpl();
        if (jsonObject.has("enabled")) {
            try {
                quickActionsTutorial.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("start_counter")) {
            try {
                quickActionsTutorial.setStartCounter(jsonObject.getInt("start_counter"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("start_counter", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("tutorial_design_name")) {
            try {
                // The accepted styles are rebuilt on every call. Adding a style means adding its
                // lower-case spelling here.
                Set<String> styles = new HashSet<>(Arrays.asList("small_swipe_with_background", "middle_swipe_with_background", "middle_swipe_without_background"));
                String style = jsonObject.getString("tutorial_design_name");
                // Only the check is case-insensitive. The stored value keeps its original case, so
                // "Small_Swipe_With_Background" passes and is stored unchanged.
                if (styles.contains(style.toLowerCase(Locale.ENGLISH))) {
                    quickActionsTutorial.setTutorialDesignName(style);
                } else {
                    analyticsSender.sendParsingConfigError("tutorial_design_name", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("tutorial_design_name", "bad_type", "default_substituted");
            }
        }
        return quickActionsTutorial;
    }

    /**
     * Order follows the array. Any element that is not an object, or any entry that fails to
     * parse, aborts the whole list, because parseStickerEntry may throw and nothing here catches
     * it.
     */
    private List<DTOConfiguration.Config.StickerPack.StickerEntry> parseStickerEntries(JSONArray jsonArray) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.StickerPack.StickerEntry> res = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            res.add(parseStickerEntry(jsonArray.getJSONObject(i)));
        }
        return res;
    }

    private DTOConfiguration.Config.AndroidOsSystemFeatureConfig parseAndroidOsSystemFeatureConfig(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AndroidOsSystemFeatureConfigImpl androidOsSystemFeatureConfig = new DTOConfigurationImpl.ConfigImpl.AndroidOsSystemFeatureConfigImpl();
        if (jsonObject.has("not_support_add_widget_dialog_vendors")) {
            androidOsSystemFeatureConfig.setNotSupportAddWidgetDialogVendors(parseNotSupportAddWidgetDialogVendors(jsonObject.getJSONArray("not_support_add_widget_dialog_vendors")));
        }
        return androidOsSystemFeatureConfig;
    }

    /**
     * "action" is the only required field. Without a string action the plate intent is rejected
     * and the caller receives RequiredFieldException.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent parseClosePlateButtonIntent(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl.ClosePlateButtonIntentImpl closePlateButtonIntent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl.ClosePlateButtonIntentImpl();
        // Absence and a wrong type are both reported as "bad_value"/"configuration_not_accepted"
        // and both throw. Callers cannot tell the two cases apart from the exception.
        if (!jsonObject.has("action")) {
            analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("action");
        }
        try {
            closePlateButtonIntent.setAction(jsonObject.getString("action"));
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("action");
        }
        if (jsonObject.has("uri")) {
            try {
                closePlateButtonIntent.setUri(jsonObject.getString("uri"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("uri", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("category")) {
            try {
                // The JSON key and the setter do not match by name: "category" goes to setData.
                // Keep this mapping if either side is renamed.
                closePlateButtonIntent.setData(jsonObject.getString("category"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("category", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("mime-type")) {
            try {
                closePlateButtonIntent.setMimeType(jsonObject.getString("mime-type"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mime-type", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("class-name")) {
            try {
                // "class-name" goes to setCategory, not to a class setter. Keep this mapping if
                // either side is renamed.
                closePlateButtonIntent.setCategory(jsonObject.getString("class-name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("class-name", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("package")) {
            try {
                closePlateButtonIntent.setPackageName(jsonObject.getString("package"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("package", "bad_type", "default_substituted");
            }
        }
        // There is no try/catch here. If "extras" is not an array, the JSONException propagates
        // and the whole intent fails instead of falling back to a default.
        if (jsonObject.has("extras")) {
            closePlateButtonIntent.setExtras(parseMapList(jsonObject.getJSONArray("extras")));
        }
        return closePlateButtonIntent;
    }

    /**
     * Several keys are stored under setters with different names, for example "agreement_date" to
     * setTitle and "terms_of_use_url" to setHint. The pairing is by position in this method, not
     * by name.
     */
    private DTOConfiguration.Config.LicenseAgreement parseLicenseAgreement(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.LicenseAgreementImpl licenseAgreement = new DTOConfigurationImpl.ConfigImpl.LicenseAgreementImpl();
        if (jsonObject.has("agreement_date")) {
            try {
                licenseAgreement.setAgreementDate(jsonObject.getString("agreement_date"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("agreement_date", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("privacy_policy_url")) {
            try {
                licenseAgreement.setPrivacyPolicyUrl(jsonObject.getString("privacy_policy_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("privacy_policy_url", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("terms_of_use_url")) {
            try {
                licenseAgreement.setTermsOfUseUrl(jsonObject.getString("terms_of_use_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("terms_of_use_url", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("changes_high_level_summary_url")) {
            try {
                licenseAgreement.setChangesHighLevelSummaryUrl(jsonObject.getString("changes_high_level_summary_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("changes_high_level_summary_url", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("newsletters_checkbox_initial_dialog")) {
            try {
                // The same three modes are allowed for the initial dialog and for the
                // agreement-updated dialog. The check ignores case and the stored value keeps its
                // original case.
                Set<String> displayModes = new HashSet<>(Arrays.asList("disabled", "only_first_time", "always"));
                String displayMode = jsonObject.getString("newsletters_checkbox_initial_dialog");
                if (displayModes.contains(displayMode.toLowerCase(Locale.ENGLISH))) {
                    licenseAgreement.setNewslettersCheckboxInitialDialog(displayMode);
                } else {
                    analyticsSender.sendParsingConfigError("newsletters_checkbox_initial_dialog", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("newsletters_checkbox_initial_dialog", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("newsletters_checkbox_agreement_updated_dialog")) {
            try {
                Set<String> buttonTexts = new HashSet<>(Arrays.asList("disabled", "only_first_time", "always"));
                String buttonText = jsonObject.getString("newsletters_checkbox_agreement_updated_dialog");
                if (buttonTexts.contains(buttonText.toLowerCase(Locale.ENGLISH))) {
                    licenseAgreement.setNewslettersCheckboxAgreementUpdatedDialog(buttonText);
                } else {
                    analyticsSender.sendParsingConfigError("newsletters_checkbox_agreement_updated_dialog", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("newsletters_checkbox_agreement_updated_dialog", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("accept_checkbox_initial_dialog")) {
            try {
                licenseAgreement.setAcceptCheckboxInitialDialog(jsonObject.getBoolean("accept_checkbox_initial_dialog"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("accept_checkbox_initial_dialog", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("accept_checkbox_agreement_updated_dialog")) {
            try {
                licenseAgreement.setAcceptCheckboxAgreementUpdatedDialog(jsonObject.getBoolean("accept_checkbox_agreement_updated_dialog"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("accept_checkbox_agreement_updated_dialog", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("show_relocation_message")) {
            try {
                licenseAgreement.setShowRelocationMessage(jsonObject.getBoolean("show_relocation_message"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_relocation_message", "bad_type", "default_substituted");
            }
        }
        return licenseAgreement;
    }

    /**
     * "check_cert" is stored through setWebviewEnabled, separately from "enabled". A bad "urls"
     * value is not caught and aborts this object.
     */
    private DTOConfiguration.Config.OpenInWebview parseOpenInWebview(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OpenInWebviewImpl openInWebview = new DTOConfigurationImpl.ConfigImpl.OpenInWebviewImpl();
        if (jsonObject.has("enabled")) {
            try {
                openInWebview.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("check_cert")) {
            try {
                openInWebview.setCheckCert(jsonObject.getBoolean("check_cert"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("check_cert", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("urls")) {
            openInWebview.setUrls(parseUrls(jsonObject.getJSONArray("urls")));
        }
        return openInWebview;
    }

    private DTOConfiguration.Config.RedesignPaymentPlates parseRedesignPaymentPlates(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.RedesignPaymentPlatesImpl redesignPaymentPlates = new DTOConfigurationImpl.ConfigImpl.RedesignPaymentPlatesImpl();
        // Unlike the other fields here, "enabled" is an array and has no try/catch. A non-array
        // value throws out of the whole method.
        if (jsonObject.has("enabled")) {
            redesignPaymentPlates.setEnabled(parseEnabledValues(jsonObject.getJSONArray("enabled")));
        }
        if (jsonObject.has("map_enabled")) {
            try {
                redesignPaymentPlates.setMapEnabled(jsonObject.getBoolean("map_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("map_enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("map_zoom")) {
            try {
                // getInt also accepts numeric strings and truncates doubles, so "map_zoom": 12.7
                // is stored as 12. Non-numeric values are reported and skipped.
                redesignPaymentPlates.setMapZoom(jsonObject.getInt("map_zoom"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("map_zoom", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("map_url")) {
            try {
                redesignPaymentPlates.setMapUrl(jsonObject.getString("map_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("map_url", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("photos")) {
            try {
                // Allowed photo modes, compared in lower case. For example, "NO_AUTH" passes and
                // is stored as "NO_AUTH".
                Set<String> values = new HashSet<>(Arrays.asList("disabled", "no_auth", "with_auth"));
                String photos = jsonObject.getString("photos");
                if (values.contains(photos.toLowerCase(Locale.ENGLISH))) {
                    redesignPaymentPlates.setPhotos(photos);
                } else {
                    analyticsSender.sendParsingConfigError("photos", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("photos", "bad_type", "default_substituted");
            }
        }
        return redesignPaymentPlates;
    }

    /**
     * A pack needs a string name, a string thumbnailUrl and a stickers array. The checks run in
     * that order, so a pack missing both name and stickers reports only "name" before throwing.
     */
    private DTOConfiguration.Config.StickerPack parseStickerPack(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.StickerPackImpl stickerPack = new DTOConfigurationImpl.ConfigImpl.StickerPackImpl();
        if (!jsonObject.has("name")) {
            analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("name");
        }
        try {
            stickerPack.setName(jsonObject.getString("name"));
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("name");
        }
        if (!jsonObject.has("thumbnailUrl")) {
            analyticsSender.sendParsingConfigError("thumbnailUrl", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("thumbnailUrl");
        }
        try {
            stickerPack.setIconUrl(jsonObject.getString("thumbnailUrl"));
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("thumbnailUrl", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("thumbnailUrl");
        }
        if (!jsonObject.has("stickers")) {
            analyticsSender.sendParsingConfigError("stickers", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("stickers");
        }
        // "stickers" is required but has no type guard. A non-array value throws JSONException
        // rather than RequiredFieldException, and no analytics event is sent.
        stickerPack.setStickers(parseStickerEntries(jsonObject.getJSONArray("stickers")));
        return stickerPack;
    }

    /**
     * Entry point. Top-level scalar fields are optional and fall back to defaults. The "segments"
     * and "config" objects are parsed without a try/catch, so a wrong type there, or a required
     * field missing deeper down, aborts the whole configuration.
     */
    public DTOConfigurationImpl parseConfiguration(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl dtoConfiguration = new DTOConfigurationImpl();
        if (jsonObject.has("segment")) {
            try {
                // The JSON keys and the setter names are paired by position here, for example
                // "segment" to setAppUrl and "config_v" to setPushTopic. Keep these pairs aligned
                // when editing.
                dtoConfiguration.setSegment(jsonObject.getString("segment"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("segment", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("short_segments")) {
            try {
                dtoConfiguration.setShortSegments(jsonObject.getString("short_segments"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("short_segments", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("segments")) {
            dtoConfiguration.setSegments(parseSegmentsMap(jsonObject.getJSONObject("segments")));
        }
        if (jsonObject.has("config_v")) {
            try {
                dtoConfiguration.setConfigV(jsonObject.getString("config_v"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("config_v", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("cond_s")) {
            try {
                dtoConfiguration.setCondS(jsonObject.getString("cond_s"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("cond_s", "bad_type", "default_substituted");
            }
        }
        // "config" is parsed last, so every top-level scalar has already been read and reported
        // before any nested failure propagates.
        if (jsonObject.has("config")) {
            dtoConfiguration.setConfig(parseConfig(jsonObject.getJSONObject("config")));
        }
        return dtoConfiguration;
    }

    // Objects of string values read like parseStringMap.
    private Map<String, String> parseAttributesMapping(JSONObject json) throws JSONException, RequiredFieldException {
        return parseStringMap(json);
    }

    private Map<String, String> parseStringValues(JSONObject json) throws JSONException, RequiredFieldException {
        return parseStringMap(json);
    }

    private Map<String, String> parseQueryParamsMap(JSONObject json) throws JSONException, RequiredFieldException {
        return parseStringMap(json);
    }

    private Map<String, String> parseTrustedUrls(JSONObject json) throws JSONException, RequiredFieldException {
        return parseStringMap(json);
    }

    private Map<String, String> parseInternalApiUrlsHandlers(JSONObject json) throws JSONException, RequiredFieldException {
        return parseStringMap(json);
    }

    private Map<String, String> parseStringMapElement(JSONObject json) throws JSONException, RequiredFieldException {
        return parseStringMap(json);
    }

    private Map<String, String> parseDynamicStringValues(JSONObject json) throws JSONException, RequiredFieldException {
        return parseStringMap(json);
    }

    private Map<String, String> parseSegmentsMap(JSONObject json) throws JSONException, RequiredFieldException {
        return parseStringMap(json);
    }

    // Arrays read like their existing counterparts.
    private List<Long> parseFolderIds2(JSONArray json) throws JSONException, RequiredFieldException {
        return parseFolderIds(json);
    }

    private List<Long> parseMetaThreadFolderIds(JSONArray json) throws JSONException, RequiredFieldException {
        return parseFolderIds(json);
    }

    private List<String> parseTemplateParams2(JSONArray json) throws JSONException, RequiredFieldException {
        return parseTemplateParams(json);
    }

    private List<String> parseCustomFilter(JSONArray json) throws JSONException, RequiredFieldException {
        return parseCustomFilters(json);
    }

    private List<DTOConfiguration.Config.MassOperationsMetaThread> parseMassOperationsMetaThreads(JSONArray json) throws JSONException, RequiredFieldException {
        return parseMassOperationsMetaThreadList(json);
    }
}
