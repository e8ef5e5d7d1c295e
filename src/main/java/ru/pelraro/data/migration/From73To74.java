/*
 * Adds two colour columns to advertising banners, each defaulting to zero, and logs after each.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From73To74")
public class From73To74 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From73To74.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.d("start migration");
        // BIGINT has integer affinity in SQLite, so the text default '0' is stored as the integer
        // 0. Existing banners therefore read 0 for each new colour column.
        db.execSQL("ALTER TABLE 'advertising_banners' ADD COLUMN google_content_bg_color  BIGINT default '0' ;");
        log.v("column added");

        db.execSQL("ALTER TABLE 'advertising_banners' ADD COLUMN google_stroke_color  BIGINT default '0' ;");
        log.v("column added");

    }

    protected From73To74(Context applicationContext) {
        super(applicationContext);
    }
}
