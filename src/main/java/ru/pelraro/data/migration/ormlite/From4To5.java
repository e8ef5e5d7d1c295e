/*
 * Empties the contact_phone table and leaves its schema unchanged. Contact rows are not touched.
 */
package ru.pelraro.data.migration.ormlite;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.migration.Migration;
import ru.pelraro.util.log.Log;

public class From4To5 implements Migration {

    private static final Log log = Log.getLog(From4To5.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        try {
            log.i("start migration");
            // Deleting without a WHERE clause removes every phone row.
            String[] commands = new String[]{
                    "DELETE FROM 'contact_phone';"
            };

            for (String command : commands) {
                db.execSQL(command);
            }

        } finally {
            log.i("finish migration");
        }
    }
}
