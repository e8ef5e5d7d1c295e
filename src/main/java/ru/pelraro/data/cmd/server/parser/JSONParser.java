package ru.pelraro.data.cmd.server.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one entity from a JSON object. Parsers implement either parse or parseJson; parse hands
 * on to parseJson.
 */
public abstract class JSONParser<T> {

    public T parse(JSONObject jsonObject) throws JSONException {
        return parseJson(jsonObject);
    }

    /**
     * Reads every object of the array in order; entries the parser answers with null are left
     * out.
     */
    public java.util.List<T> parse(org.json.JSONArray array) throws JSONException {
        java.util.List<T> result = new java.util.ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            T item = parse(array.getJSONObject(i));
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public T parseJson(JSONObject jsonObject) throws JSONException {
        throw new UnsupportedOperationException(getClass().getName() + " reads no JSON object");
    }
}
