/*
 * Creates the mails_cloud_attachments table, with content type, download link, file name, size and
 * an integer messageContent column per row, plus an autoincrement _id. The plain CREATE TABLE has
 * no IF NOT EXISTS clause, so the migration expects to run on a database that lacks this table.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From51To52")
public class From51To52 implements Migration {

    private static final Log log = Log.getLog(From51To52.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // Built with a StringBuilder like the other migrations here. The commas sit after each
        // column except the last, size.
        StringBuilder li = new StringBuilder("create table ")
                .append("mails_cloud_attachments").append("(")
                .append("content_type").append(" VARCHAR,")
                .append("download_link").append(" VARCHAR,")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("messageContent").append(" INTEGER,")
                .append("file_name").append(" VARCHAR,")
                .append("size").append(" BIGINT")
                .append(")");

        db.execSQL(li.toString());
    }
}
