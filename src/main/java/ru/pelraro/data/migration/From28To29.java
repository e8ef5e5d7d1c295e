/*
 * Deletes every row of mail_message_content and leaves the table definition unchanged. The class
 * declares a logger but does not use it.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From28To29")
public class From28To29 implements Migration {

    private static final Log log = Log.getLog(From28To29.class);

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("DELETE FROM 'mail_message_content';");
    }


}
