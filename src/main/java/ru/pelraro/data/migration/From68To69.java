/*
 * Adds an `original_body_len` column to the attachments table and logs before and after. Existing
 * attachments get NULL in it.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From68To69")
public class From68To69 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From67To68.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("migration From68To69 started");
        // SQLite rejects adding a column that already exists, so this step must run once; on
        // failure the finished message is not logged.
        db.execSQL("ALTER TABLE mais_attachments ADD COLUMN original_body_len BIGINT;");
        log.v("migration From68To69 finished successfully");
    }

    protected From68To69(Context applicationContext) {
        super(applicationContext);
    }
}
