/*
 * Rebuilds the contact table with a new schema that has a lastname column and a UNIQUE constraint
 * on the account and email pair. Rows are copied into contact_new with their _id values, the old
 * table is dropped and the new one takes its name.
 */
package ru.pelraro.data.migration.ormlite;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.migration.Migration;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From2To3 Contacts DB")
class From2To3 implements Migration {

    private static final Log log = Log.getLog(From1To2.class);

    private void rebuildContactTable(SQLiteDatabase db) {
        try {
            log.i("start migration");

            // The order matters: lastname is added to the old table first because the INSERT ...
            // SELECT reads that column, and contact is dropped before the rename so the name is
            // free. Two old rows with the same account and email would break the UNIQUE constraint
            // and make the INSERT fail.
            String[] commands = new String[]{
                    "CREATE TABLE IF NOT EXISTS `contact_new` (`account` VARCHAR , `_data` VARCHAR , `email` VARCHAR , `email_words` VARCHAR , `display_name` VARCHAR , `lastname` VARCHAR , `name` VARCHAR , `name_words` VARCHAR , `_id` INTEGER PRIMARY KEY AUTOINCREMENT , `priority` INTEGER , UNIQUE (`account`,`email`) );",
                    "ALTER TABLE 'contact' add column `lastname` VARCHAR;",
                    "INSERT INTO contact_new (_id, account, _data, email, email_words, display_name, lastname, name, name_words, priority) SELECT _id, account, _data, email, email_words, display_name, lastname, name, name_words, priority FROM contact;",
                    "DROP TABLE contact;",
                    "ALTER TABLE contact_new RENAME TO contact;"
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
        rebuildContactTable(db);
    }
}
