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

    public T parseJson(JSONObject jsonObject) throws JSONException {
        throw new UnsupportedOperationException(getClass().getName() + " reads no JSON object");
    }
}
