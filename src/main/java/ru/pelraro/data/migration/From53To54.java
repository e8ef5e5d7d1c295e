/*
 * Converts push-filter preferences from JSON-array strings into string sets stored under the same
 * keys. migrate walks the mailbox profiles and converts each profile's filter set key and reserved
 * filter set key, then converts four keys shared by all accounts. migratePrefStringToSet reads the
 * string, and parseJsonToSet turns it into a HashSet. Keys that are missing or hold an empty
 * string are skipped, so running the conversion again on those keys changes nothing.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.AccountFoldersPushFiltersKeyStore;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From53To54")
public class From53To54 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From53To54.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Profiles come from the application's data manager, and each profile's keys are derived
        // from its login by AccountFoldersPushFiltersKeyStore.
        for (MailboxProfile profile : ((MailApplication) getContext().getApplicationContext()).getDataManager().getMailboxProfiles()) {
            AccountFoldersPushFiltersKeyStore accountKeyStore = new AccountFoldersPushFiltersKeyStore(profile.getLogin());
            migratePrefStringToSet(pref, accountKeyStore.getFilterSetKey());
            migratePrefStringToSet(pref, accountKeyStore.getReservedFilterSetKey());
        }

        // push filtration keys not bound to an account
        migratePrefStringToSet(pref, "push_filtration_social_set");
        migratePrefStringToSet(pref, "push_filtration_social_set_reserved");
        migratePrefStringToSet(pref, "push_filtration_coupon_set");
        migratePrefStringToSet(pref, "push_filtration_coupon_set_reserved");
    }

    /**
     * Reads the key as a string with "" as the default. A missing or empty value returns at once,
     * and any other value is replaced under the same key by the parsed set and committed with
     * apply.
     */
    private void migratePrefStringToSet(SharedPreferences pref, String key) {
        String jsonString = pref.getString(key, "");
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        SharedPreferences.Editor edit = pref.edit();
        edit.putStringSet(key, parseJsonToSet(jsonString));
        edit.apply();
    }

    /**
     * Turns each array element into text with toString, so ["a","b",1] becomes {"a","b","1"} and
     * repeated elements collapse into one.
     */
    private Set<String> parseJsonToSet(String jsonString) {

        Set<String> result = new HashSet<>();
        try {
            // The JSONArray constructor parses the whole string before the loop starts, so
            // malformed JSON throws here and the loop never runs.
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.get(i).toString());
            }
        } catch (JSONException e) {
            // The error is only logged, and the empty set is still returned. The caller then
            // stores that empty set in place of the unparsable string.
            log.e(e.getMessage(), e);
        }

        return result;
    }

    public From53To54(Context context) {
        super(context);
    }
}
