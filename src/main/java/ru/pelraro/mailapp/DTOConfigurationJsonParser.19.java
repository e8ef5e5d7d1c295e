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
 * Builds configuration objects from a JSON document. Optional fields that are missing keep the
 * object's default. Optional fields of the wrong type are reported through analyticsSender as
 * "bad_type"/"default_substituted" and skipped. Required fields that are missing or malformed are
 * reported and end the parse with RequiredFieldException.
 */
public class DTOConfigurationJsonParser {

    private AnalyticsSender analyticsSender;

    private DTOConfiguration.Config.OmicronPromoPlates parseOmicronPromoPlates(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl omicronPromoPlates = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl();
        if (jsonObject.has("omicron_promo_list")) {
            omicronPromoPlates.setPromos(parseOmicronPromoList(jsonObject.getJSONArray("omicron_promo_list")));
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
                quickActionsTutorial.setShows(jsonObject.getInt("start_counter"));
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
                    quickActionsTutorial.setStyle(style);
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
            androidOsSystemFeatureConfig.setManufacturers(parseNotSupportAddWidgetDialogVendors(jsonObject.getJSONArray("not_support_add_widget_dialog_vendors")));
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
     * Key order is not kept. With a duplicate key, JSON already keeps only one value. A non-string
     * value is not coerced here; getString throws and aborts the whole map.
     */
    private Map<String, String> parseStringMap(JSONObject jsonObject) throws JSONException, RequiredFieldException {
        Map<String, String> res = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            res.put(key, jsonObject.getString(key));
        }
        return res;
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
                licenseAgreement.setTitle(jsonObject.getString("agreement_date"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("agreement_date", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("privacy_policy_url")) {
            try {
                licenseAgreement.setLinkUrl(jsonObject.getString("privacy_policy_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("privacy_policy_url", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("terms_of_use_url")) {
            try {
                licenseAgreement.setHint(jsonObject.getString("terms_of_use_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("terms_of_use_url", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("changes_high_level_summary_url")) {
            try {
                licenseAgreement.setSubtitle(jsonObject.getString("changes_high_level_summary_url"));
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
                    licenseAgreement.setDisplayMode(displayMode);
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
                    licenseAgreement.setButtonText(buttonText);
                } else {
                    analyticsSender.sendParsingConfigError("newsletters_checkbox_agreement_updated_dialog", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("newsletters_checkbox_agreement_updated_dialog", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("accept_checkbox_initial_dialog")) {
            try {
                licenseAgreement.setAccepted(jsonObject.getBoolean("accept_checkbox_initial_dialog"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("accept_checkbox_initial_dialog", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("accept_checkbox_agreement_updated_dialog")) {
            try {
                licenseAgreement.setShowAgain(jsonObject.getBoolean("accept_checkbox_agreement_updated_dialog"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("accept_checkbox_agreement_updated_dialog", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("show_relocation_message")) {
            try {
                licenseAgreement.setDismissed(jsonObject.getBoolean("show_relocation_message"));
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
                openInWebview.setWebviewEnabled(jsonObject.getBoolean("check_cert"));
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
                dtoConfiguration.setAppUrl(jsonObject.getString("segment"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("segment", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("short_segments")) {
            try {
                dtoConfiguration.setSettingsUrl(jsonObject.getString("short_segments"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("short_segments", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("segments")) {
            dtoConfiguration.setHeaders(parseSegmentsMap(jsonObject.getJSONObject("segments")));
        }
        if (jsonObject.has("config_v")) {
            try {
                dtoConfiguration.setPushTopic(jsonObject.getString("config_v"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("config_v", "bad_type", "default_substituted");
            }
        }
        if (jsonObject.has("cond_s")) {
            try {
                dtoConfiguration.setHelpUrl(jsonObject.getString("cond_s"));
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
}
