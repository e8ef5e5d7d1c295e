/*
 * Stores the af_sub1 and af_sub2 values from AppsFlyer conversion data as a JSON object keyed "1"
 * and "2". The object is kept in two places: the default shared preferences and a data.txt file
 * under a "Fly" folder in the app's external files directory. Reads use the preference first and
 * fall back to the file when the preference lacks a non-empty value for either key. initDirectory
 * must run before any file access, because the file paths are built from dataDirectory.
 */
package ru.pelraro.util.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FixedEnvironment;

@LogConfig(logTag = "AppsFlyerParams", logLevel = Level.I)
public class AppsFlyerParams {

    private static final Log log = Log.getLog(AppsFlyerParams.class);
    /**
     * Guards readParams so that one preference-then-file read finishes before another begins.
     */
    private static final Object lock = new Object();
    /**
     * Set only by initDirectory and read by createDataDirectory and readFileFromStorage.
     */
    private static String dataDirectory;

    private static String createDataDirectory() {
        final File directory = new File(dataDirectory);
        // mkdirs returns false when the directory already exists, so the extra check accepts an
        // existing directory. The method returns null when the path is a file or cannot be
        // created, and writeFile then skips the write.
        if (directory.mkdirs() || (directory.exists() && directory.isDirectory())) {
            return directory.getAbsolutePath();
        } else {
            log.w("Couldn't create directory for distributors.txt");
            return null;
        }
    }

    /**
     * Returns the value for the key, or null when the key is absent, because getString throws
     * JSONException and that exception is ignored. A stored empty string comes back as "" rather
     * than null.
     */
    private static String readParam(final Context context, final String key) {
        String param = null;
        try {
            final JSONObject json = readParams(context);
            param = json.getString(key);
        } catch (JSONException e) {
            //ignored
        }
        return param;
    }

    /**
     * Never returns null. The result is an empty object when nothing is stored or the stored text
     * does not parse.
     */
    private static JSONObject readParams(final Context context) {
        synchronized (lock) {
            JSONObject result = new JSONObject();
            final String params = readStoredParams(context, "data.txt");
            if (TextUtils.isEmpty(params)) {
                log.w("AppsFlyer params is empty");
            } else {
                try {
                    result = new JSONObject(params);
                } catch (JSONException e) {
                    log.e("AppsFlyer params is invalid", e);
                }
            }
            return result;
        }
    }

    /**
     * Builds {"1": sub1, "2": sub2}. Values are converted with String.valueOf, so an Integer 42
     * under af_sub1 is stored as "42".
     */
    private static String buildParamsJson(Map<String, Object> conversionData) {
        final JSONObject jsonObject = new JSONObject();
        try {
            log.d("getAppsflyerParamsFromNetwork : " + Arrays.toString(conversionData.entrySet().toArray()));
            // A missing key is stored as an empty string, the same as a genuinely empty value.
            final String sub1 = conversionData.get("af_sub1") == null ? "" : String.valueOf(conversionData.get("af_sub1"));
            final String sub2 = conversionData.get("af_sub2") == null ? "" : String.valueOf(conversionData.get("af_sub2"));
            jsonObject.put("1", TextUtils.isEmpty(sub1) ? "" : sub1);
            jsonObject.put("2", TextUtils.isEmpty(sub2) ? "" : sub2);
        } catch (JSONException e) {
            log.e("Error while writing json", e);
        }
        return jsonObject.toString();
    }

    // Returns true when params are empty, invalid or lack a non-empty value for any of the keys
    private static boolean hasAllKeys(final String params, final String... keys) {
        if (TextUtils.isEmpty(params)) {
            return true;
        } else {
            try {
                final JSONObject jsonObject = new JSONObject(params);
                // Example: {"1":"a","2":""} returns true, because "2" is empty. {"1":"a","2":"b"}
                // returns false.
                for (String key : keys) {
                    if (!jsonObject.has(key) || TextUtils.isEmpty(jsonObject.getString(key))) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                log.e("error", e);
                return true;
            }
        }
        return false;
    }

    private static String readStoredParams(final Context context, final String dataFileName) {
        final String params = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("key_pref_appsflyer_params", "");
        // The file is used when the preference is empty or incomplete, and its content is returned
        // without the same check.
        return hasAllKeys(params, "1", "2") ? readFileFromStorage(dataFileName) : params;
    }

    /**
     * Overwrites both stores with the new JSON, even when both values are empty strings.
     */
    static void saveParams(final Context context, final Map<String, Object> conversionData) {
        final String params = buildParamsJson(conversionData);
        log.d("getAppsflyerParamsFromNetwork result : " + params);
        putPreference(context, "key_pref_appsflyer_params", params);
        writeFile("data.txt", params);
    }

    private static void putPreference(final Context context, final String prefKey, final String value) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString(prefKey, value);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }

    private static String readFileFromStorage(String fileName) {
        final String storageState = FixedEnvironment.getStorageState();
        // Reading is allowed on mounted or read-only storage. In any other state "" is returned,
        // which readParams treats as no stored params.
        return Environment.MEDIA_MOUNTED.equals(storageState) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState) ?
                readFile(dataDirectory, fileName) : "";
    }

    /**
     * Joins the lines with no separator, so JSON split over several lines still parses. A missing
     * or unreadable file is logged, and whatever was read so far is returned, which may be "".
     */
    private static String readFile(final String directory, final String fileName) {
        final StringBuilder builder = new StringBuilder();
        DataInputStream in = null;
        BufferedReader reader = null;
        try {
            in = new DataInputStream(new FileInputStream(new File(directory, fileName)));
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                builder.append(inputLine);
            }
        } catch (IOException e) {
            log.w("cannot read file '" + directory + "' :", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    log.w("cannot close DatatInputStream: ", e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    log.w("cannot close BufferedReader: ", e);
                }
            }
        }
        return builder.toString();
    }

    private static void writeFile(final String fileName, final String content) {
        final String storageState = FixedEnvironment.getStorageState();
        // Writing needs fully mounted storage. In any other state, including read-only, the file
        // is not written and only the preference holds the params.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            FileOutputStream out = null;
            try {
                String directory = createDataDirectory();
                if (directory != null) {
                    final File file = new File(directory, fileName);
                    // FileOutputStream truncates an existing file, so each save replaces the
                    // previous content.
                    out = new FileOutputStream(file);
                    out.write(content.getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                log.w("cannot write to file: ", e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        log.w("cannot close BufferedWriter: ", e);
                    }
                }
            }
        }
    }

    /**
     * Marked for a worker thread because the read touches shared preferences and possibly external
     * storage.
     */
    @WorkerThread
    public static String getSub1(final Context context) {
        return readParam(context, "1");
    }

    @WorkerThread
    public static String getSub2(final Context context) {
        return readParam(context, "2");
    }

    public static void initDirectory(Context context) {
        // The path ends with a separator, for example ".../files/Fly/".
        dataDirectory = context.getExternalFilesDir(null) + File.separator + "Fly" + File.separator;
    }
}
