/*
 * Creates the contact_phone table, whose contact column holds the _id of the contact row that owns
 * each phone number.
 */
package ru.pelraro.data.migration.ormlite;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.migration.Migration;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From3To4 Contacts DB")
class From3To4 implements Migration {

    private static final Log log = Log.getLog(From1To2.class);

    private void createPhoneTable(SQLiteDatabase db) {
        try {
            log.i("start migration");
            // IF NOT EXISTS lets the step run without error when the table is already there.
            String[] commands = new String[]{
                    "CREATE TABLE IF NOT EXISTS `contact_phone` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT , `contact` BIGINT , `type` INTEGER , `phone_number` VARCHAR );",
            };

            for (String command : commands) {
                db.execSQL(command);
            }

        } finally {
            log.i("finish migration");
        }
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        createPhoneTable(db);
    }
}
