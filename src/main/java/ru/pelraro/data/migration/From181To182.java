/*
 * Converts the boolean edit-menu tutorial preference into a status string in the default
 * SharedPreferences and removes the old key. The database is not touched; the Context comes from
 * MigrationWithContext.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.ui.fragments.tutorial.TutorialManager;

public class From181To182 extends MigrationWithContext implements Migration {

    protected From181To182(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        SharedPreferences defaultSharedPreference = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultSharedPreference.edit();
        // The default of true means a missing key is treated like a tutorial that has never been
        // shown. Only a stored false maps to SHOWN_ONCE.
        if (defaultSharedPreference.getBoolean("tutorial_edit_menu_key", true)) {
            editor.putString("tutorial_edit_menu_status_key", TutorialManager.EditModeTutorialStatus.NEVER_SHOWN.name());
        } else {
            editor.putString("tutorial_edit_menu_status_key", TutorialManager.EditModeTutorialStatus.SHOWN_ONCE.name());
        }
        // The old key is removed in the same editor as the new value is set, so both changes are
        // applied together. apply() writes them asynchronously.
        editor.remove("tutorial_edit_menu_key");
        editor.apply();
    }

}
