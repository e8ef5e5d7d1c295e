/*
 * Changes the attachment prefetch preference from WIFI to NEVER and makes no database change. A
 * missing preference is read as NEVER, and NEVER or any other stored value is left unchanged. Only
 * the WIFI value triggers a write.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From52To53")
public class From52To53 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From52To53.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // valueOf needs the stored text to match an enum constant name exactly. A string that
        // matches none makes it throw IllegalArgumentException, which stops the migration.
        BaseSettingsActivity.PrefetchAttach attach = BaseSettingsActivity.PrefetchAttach.valueOf(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("prefs_key_prefetch_attach", BaseSettingsActivity.PrefetchAttach.NEVER.name()));
        // Enum constants are singletons, so comparing with == is enough here. A write happens only
        // when the stored value is WIFI.
        if (attach == BaseSettingsActivity.PrefetchAttach.WIFI) {
            PreferenceManager.getDefaultSharedPreferences(getContext())
                    .edit()
                    .putString("prefs_key_prefetch_attach", BaseSettingsActivity.PrefetchAttach.NEVER.name())
                    .apply();
        }
    }

    public From52To53(Context context) {
        super(context);
    }
}
