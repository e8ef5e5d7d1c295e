package util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class GsonFieldReader {
    public static <T> T read(JsonObject json, String fieldName, Gson gson, Class<T> tClass) {
        // The field holds a JSON string whose text gson parses into tClass.
        return gson.fromJson(json.get(fieldName).getAsString(), tClass);
    }
}
