/*
 * Reruns the sound file migration when the sound preference is FILE but push_sound_file_name is
 * absent. That is the state in which no copied file name has been saved and no fallback was
 * written. The database handle is passed through, though the sound migration does not use it.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From124To125 extends MigrationWithContext implements Migration {

    public From124To125(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (TextUtils.equals(preferences.getString("push_sound", ""), "FILE")
                && !preferences.contains("push_sound_file_name")) {
            new From122To123(getContext()).migrate(db);
        }
    }
}
