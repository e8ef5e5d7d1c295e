/*
 * Adds a has_content flag to mail_message, fills it from whether content is set, then empties
 * content on every row. The finally block logs completion even when a statement throws.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V,
        logTag = "32To33 migration")
public class From32To33 implements Migration {
    private static final Log log = Log.getLog(From32To33.class);

    @Override
    public void migrate(final SQLiteDatabase db) throws SQLException {
        try {
            log.i("start migration");
            db.execSQL("ALTER TABLE 'mail_message' add column has_content BOOLEAN;");
            log.v("column added");
            // In SQL any comparison with NULL yields NULL, so these WHERE clauses use
            // IS NOT NULL and IS NULL to match the rows.
            db.execSQL("UPDATE 'mail_message' SET has_content = 'TRUE' WHERE content IS NOT NULL;");
            log.v("set to true performed");
            // The flags are stored as the text 'TRUE' and 'FALSE', so readers have to compare
            // against those strings.
            db.execSQL("UPDATE 'mail_message' SET has_content = 'FALSE' WHERE content IS NULL;");
            log.v("set to false performed");
            // This has to run last: clearing content first would make every row match IS NULL and
            // get 'FALSE'.
            db.execSQL("UPDATE 'mail_message' SET content = NULL;");
            log.v("clear content completed");
        } finally {
            log.i("finish migration");
        }
    }
}
