/*
 * Helpers around org.json: merging objects, converting between string collections and JSON arrays,
 * and typed reads that return a caller-supplied default instead of throwing. Most opt* readers
 * catch Throwable, so a missing key, a wrong type or a null container all give the default.
 * iterateJsonObjects wraps an array in an Iterable whose iterator skips entries that are not
 * objects.
 */
package ru.pelraro.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "JsonUtils")
public abstract class JsonUtils {
    private static final Log log = Log.getLog(JsonUtils.class);

    /**
     * Copies every field of source into target, replacing fields target already has.
     */
    public static JSONObject merge(JSONObject target, JSONObject source) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // A field that fails is logged and skipped, so the rest of source is still copied.
                // The object returned is target itself, not a copy.
                target.put(key, source.get(key));
            } catch (JSONException e) {
                log.e("Cannot merge field " + key, e);
            }
        }
        return target;
    }

    /**
     * Text that does not parse as a JSON array gives an empty, mutable list.
     */
    public static List<String> parseStringList(String userDataArray) {
        try {
            return toStringList(new JSONArray(userDataArray));
        } catch (JSONException ignored) {

        }
        return new ArrayList<>();
    }

    public static String toJsonString(Collection<String> collection) {
        return toJsonArray(collection).toString();
    }

    public static JSONArray toJsonArray(Collection<String> collection) {
        final JSONArray array = new JSONArray();
        for (String str : collection) {
            array.put(str);
        }
        return array;
    }

    public static List<String> toStringList(JSONArray jsonArray) {
        final List<String> result = new ArrayList<>();
        try {
            for (int index = 0; index < jsonArray.length(); index++) {
                result.add(jsonArray.getString(index));
            }
        } catch (JSONException ignore) {
            // One element that cannot be read as a string empties the whole result, so the list is
            // either complete or empty.
            result.clear();
        }
        return result;
    }

    public static String optString(final JSONObject o, final String key, final String deflt) {
        try {
            // Both a missing key and an explicit JSON null give deflt. A null object also ends in
            // deflt, because the exception is caught.
            return o.isNull(key) ? deflt : o.getString(key);
        } catch (Throwable t) {
            return deflt;
        }
    }

    public static boolean optBoolean(final JSONObject o, final String key, final boolean deflt) {
        try {
            return o.getBoolean(key);
        } catch (Throwable t) {
            return deflt;
        }
    }

    public static int optInt(final JSONObject o, final String key, final int deflt) {
        try {
            return o.getInt(key);
        } catch (Throwable t) {
            return deflt;
        }
    }

    public static long optLong(final JSONObject o, final String key, final long deflt) {
        try {
            return o.getLong(key);
        } catch (Throwable t) {
            return deflt;
        }
    }

    public static JSONArray optJSONArray(final JSONObject o, final String key) {
        try {
            // Returns null rather than a default when the key is missing or does not hold an
            // array.
            return o.getJSONArray(key);
        } catch (Throwable t) {
            return null;
        }
    }

    public static int optArrayInt(final JSONArray objects, final int position, final int deflt) {
        try {
            return objects.getInt(position);
        } catch (Throwable t) {
            return deflt;
        }
    }

    public static String optArrayString(final JSONArray objects, final int position, final String deflt) {
        try {
            // Only JSONException is caught here, unlike the neighbouring readers, which catch
            // Throwable.
            return objects.getString(position);
        } catch (JSONException e) {
            return deflt;
        }
    }

    public static JSONObject optJSONObject(final JSONArray objects, final int position, final JSONObject deflt) {
        try {
            return objects.getJSONObject(position);
        } catch (Throwable t) {
            return deflt;
        }
    }

    /**
     * Unlike merge, one failing field aborts the copy by throwing. A null argument, or a source
     * with no names, is a no-op.
     */
    public static void putAll(JSONObject to, JSONObject from) throws JSONException {
        if (to == null || from == null) return;

        final JSONArray names = from.names();
        if (names == null) return;

        for (int i = 0; i < names.length(); i++) {
            String key = names.getString(i);
            to.put(key, from.get(key));
        }
    }

    public static Iterable<JSONObject> iterateJsonObjects(final JSONArray array) {
        final Iterator<JSONObject> iterator = new Iterator<JSONObject>() {
            // Index of the last element handed out, which is -1 before the first call to next.
            private int index = -1;
            @Override
            public boolean hasNext() {
                // Looks ahead without consuming. An entry that is not an object makes
                // getJSONObject throw, and the index moves past it so that later calls skip it.
                while (index + 1 < array.length()) {
                    try {
                        if (array.getJSONObject(index + 1) != null) {
                            return true;
                        }
                        index++;
                    } catch (JSONException e) {
                        log.e("Can't parse JSONObject from JSONArray when process hasNext()");
                        index++;
                    }
                }
                return false;
            }

            @Override
            public JSONObject next() {
                try {
                    // Pre-increments to the entry that hasNext found. Calling next without hasNext
                    // can land on a non-object, which is logged and returned as null.
                    return array.getJSONObject(++index);
                } catch (JSONException e) {
                    log.e("Can't parse JSONObject from JSONArray when give out next()");
                }
                return null;
            }
        };
        // Every call to iterator() returns this same instance, so the Iterable can be walked once;
        // a second for-each starts from where the first left off.
        return () -> unwrapIterator(iterator);
    }

    private static <T> T unwrapIterator(T iterator) {
        return iterator;
    }

}
