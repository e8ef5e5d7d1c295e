/*
 * Converts helper records between three shapes: DTOs, per-account maps of SparseArray keyed by
 * helper id, and JSON text. fromJson and toJson are inverses: the outer JSON object maps account
 * keys to inner objects, whose keys are helper ids as decimal strings and whose values hold state,
 * time, show_count and close_count. Parsing descends from outer to inner through the private
 * helpers, and writing mirrors that path.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HelperSerializer {

    public static Helper fromDto(DTOHelper dtoHelper) {
        return new Helper(dtoHelper.getState(), dtoHelper.getTime(), dtoHelper.getShowCount(), dtoHelper.getCloseCount());
    }

    public static SparseArray<Helper> fromDtoList(List<DTOHelper> dtoHelpers) {
        SparseArray<Helper> helpers = new SparseArray<>();
        for (DTOHelper dtoHelper : dtoHelpers) {
            // SparseArray.put replaces an existing entry, so when two DTOs share a helper id the
            // later one in the list wins.
            helpers.put(dtoHelper.getHelperId(), fromDto(dtoHelper));
        }
        return helpers;
    }

    private static Helper parseHelper(JSONObject jsonObject) throws JSONException {
        // Each getter throws JSONException when its field is missing or cannot be converted, so
        // one bad helper fails the whole parse.
        return new Helper(jsonObject.getBoolean("state"), jsonObject.getLong("time"),
                jsonObject.getInt("show_count"), jsonObject.getInt("close_count"));
    }

    private static SparseArray<Helper> parseHelperArray(JSONObject jsonObject) throws JSONException {
        SparseArray<Helper> result = new SparseArray<>();
        @SuppressWarnings("unchecked")
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String keyStr = iterator.next();
            // A key that is not a decimal int throws NumberFormatException, which is not a
            // JSONException and so is not covered by the declared exception.
            int key = Integer.parseInt(keyStr);
            JSONObject jsonHelper = jsonObject.getJSONObject(keyStr);
            result.put(key, parseHelper(jsonHelper));
        }
        return result;
    }

    private static Map<String, SparseArray<Helper>> parseHelpersMap(JSONObject jsonObject) throws JSONException {
        Map<String, SparseArray<Helper>> result = new HashMap<>();
        @SuppressWarnings("unchecked")
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject jsonHelpersArray = jsonObject.getJSONObject(key);
            result.put(key, parseHelperArray(jsonHelpersArray));
        }
        return result;
    }

    private static JSONObject toJsonHelperArray(SparseArray<Helper> helpers) throws JSONException {
        JSONObject jsonHelperArray = new JSONObject();
        for (int i = 0; i < helpers.size(); i++) {
            // Keys are written with Integer.toString so parseHelperArray can read them back with
            // Integer.parseInt; for example, helper id 7 becomes the key "7".
            jsonHelperArray.put(Integer.toString(helpers.keyAt(i)), toJsonHelper(helpers.valueAt(i)));
        }
        return jsonHelperArray;
    }

    private static JSONObject toJsonHelpersMap(Map<String, SparseArray<Helper>> helpers) throws JSONException {
        JSONObject jsonHelpersMap = new JSONObject();
        Set<Map.Entry<String, SparseArray<Helper>>> entries = helpers.entrySet();
        for (Map.Entry<String, SparseArray<Helper>> entry : entries) {
            jsonHelpersMap.put(entry.getKey(), toJsonHelperArray(entry.getValue()));
        }
        return jsonHelpersMap;
    }

    private static JSONObject toJsonHelper(Helper helper) throws JSONException {
        JSONObject jsonHelper = new JSONObject();
        jsonHelper.put("state", helper.getState());
        jsonHelper.put("time", helper.getTime());
        jsonHelper.put("show_count", helper.getShowCount());
        jsonHelper.put("close_count", helper.getCloseCount());
        return jsonHelper;
    }

    /**
     * Example input {"acc":{"7":{"state":true,"time":0,"show_count":1,"close_count":0}}} yields a
     * map whose key acc holds helper 7 with state true, time 0, one show and no closes.
     */
    public static Map<String, SparseArray<Helper>> fromJson(String json) throws JSONException {
        // Throws JSONException when the text is not a JSON object.
        JSONObject jsonObject = new JSONObject(json);
        return parseHelpersMap(jsonObject);
    }

    public static String toJson(Map<String, SparseArray<Helper>> helpers) throws JSONException {
        return toJsonHelpersMap(helpers).toString();
    }

}
