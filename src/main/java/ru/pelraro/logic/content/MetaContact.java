/*
 * Parses a JSON contact description into seven nullable string fields, four of which have getters.
 * Invalid JSON is logged and yields an instance with every field null; otherwise each field gets
 * the value read for its key, shortened by truncate.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.JsonUtils;

@LogConfig(logLevel = Level.D, logTag = "MailFooter")
public class MetaContact {

    private static final Log log = Log.getLog(MetaContact.class);
    private @Nullable String about;
    private @Nullable String telephone;
    private @Nullable String faxNumber;
    private @Nullable String address;
    private @Nullable String name;
    private @Nullable String email;
    private @Nullable String url;

    /**
     * Strings under 100 characters pass unchanged; one of exactly 100 or longer keeps its first
     * 100 characters plus "...", so a 150-character value becomes 103 characters.
     */
    private static String truncate(String string) {
        final int maxLength = 100;
        return string.length() < maxLength ? string : string.substring(0, maxLength) + "...";
    }

    public static MetaContact parseJson(String body) {
        MetaContact result = new MetaContact();
        JSONObject json = null;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            log.d("error, when parsing contact", e);
            return result;
        }
        // Each key is read with "" passed as the default for a missing value.
        result.telephone = truncate(JsonUtils.optString(json, "telephone", ""));
        result.about = truncate(JsonUtils.optString(json, "about", ""));
        result.faxNumber = truncate(JsonUtils.optString(json, "faxNumber", ""));
        result.address = truncate(JsonUtils.optString(json, "address", ""));
        result.url = truncate(JsonUtils.optString(json, "url", ""));
        result.name = truncate(JsonUtils.optString(json, "name", ""));
        result.email = truncate(JsonUtils.optString(json, "email", ""));
        if (result.email.startsWith("mailto:")) {
            result.email = result.email.substring(7, result.email.length());
        }
        return result;
    }

    public @Nullable String getAbout() {
        return about;
    }

    public @Nullable String getTelephone() {
        return telephone;
    }

    public @Nullable String getName() {
        return name;
    }

    public @Nullable String getEmail() {
        return email;
    }
}
