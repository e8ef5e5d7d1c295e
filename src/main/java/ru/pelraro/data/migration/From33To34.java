/*
 * Adds a to_full column to mail_message and deletes every message whose mFolder is 500000 or
 * 500001. The finally block logs completion while any SQL exception still propagates.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V,logTag = "From33To34")
public class From33To34  implements Migration {
    private static final Log log = Log.getLog(From33To34.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        try {
            log.i("start migration");
            // Rows that remain get NULL in to_full, because the new column has no default.
            db.execSQL("ALTER TABLE 'mail_message' ADD COLUMN to_full VARCHAR;");
            log.v("column added");
            db.execSQL("DELETE FROM 'mail_message' WHERE mFolder = 500000;");
            log.v("sent cleared");
            db.execSQL("DELETE FROM 'mail_message' WHERE mFolder = 500001;");
            log.v("draft cleared");
        } finally {
            log.i("finish migration");
        }
    }
}
