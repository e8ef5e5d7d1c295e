/*
 * Reads the named field as a string, then has Gson parse that string's JSON into tClass.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class JsonFieldReader {
    public static <T> T readField(JsonObject json, String fieldName, Gson gson, Class<T> tClass) {
        return gson.fromJson(json.get(fieldName).getAsString(), tClass);
    }
}
