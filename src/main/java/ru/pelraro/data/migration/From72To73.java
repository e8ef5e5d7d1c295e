/*
 * Adds last-modified markers to folders and threads. Each column is added and then set to 1 in
 * every existing row.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Log;

public class From72To73 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From72To73.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("migration From72To73 started");

        db.execSQL("ALTER TABLE folder ADD COLUMN messages_last_modified INTEGER;");
        // ADD COLUMN with no default leaves existing folders NULL. This UPDATE gives each of them
        // the value 1 before the next column is added.
        db.execSQL("UPDATE folder SET messages_last_modified = 1;");

        db.execSQL("ALTER TABLE folder ADD COLUMN threads_last_modified INTEGER;");
        db.execSQL("UPDATE folder SET threads_last_modified = 1;");

        // The thread table must already exist here, with no column of this name, or the ALTER
        // fails.
        db.execSQL("ALTER TABLE mail_thread ADD COLUMN mail_thread_last_modified INTEGER;");
        db.execSQL("UPDATE mail_thread SET mail_thread_last_modified = 1;");

        log.v("migration From72To73 finished successfully");
    }

    protected From72To73(Context applicationContext) {
        super(applicationContext);
    }
}
