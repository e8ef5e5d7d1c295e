/*
 * Sets letter_date to NULL in every mail_message row, as the UPDATE has no WHERE clause.
 */
package ru.pelraro.data.migration;

import org.sqlite.database.SQLException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class From131To132 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("UPDATE `mail_message` SET `letter_date`=NULL;");
    }
}
