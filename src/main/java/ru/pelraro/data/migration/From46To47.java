/*
 * Rebuilds the accounts table so it keeps only the _id, type, order_number and unread_count
 * columns. Rows are copied into a temporary backup, the table is dropped and recreated, and the
 * rows are copied back. Any other columns and their data are lost, and the recreated columns carry
 * no declared types.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From46To47")
public class From46To47 implements Migration {

    private static final Log log = Log.getLog(From46To47.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("start");
        try {
            // The backup is a temporary table, so it lives only on this connection and disappears
            // when the connection closes, even if the final drop is never reached.
            db.execSQL("create temporary table accounts_backup" + "(" + "_id" + ", "
                        + "type" + ", " + "order_number" + ", " + "unread_count" + ");");
            db.execSQL("insert into accounts_backup select _id, type, order_number, unread_count from accounts;");
            // Dropping only after the backup insert has succeeded keeps the rows available for the
            // copy back.
            db.execSQL("drop table accounts;");
            db.execSQL("create table accounts"+ "(" + "_id" + ", "
                    + "type" + ", " + "order_number" + ", " + "unread_count" + ");");
            db.execSQL("insert into accounts select _id, type, order_number, unread_count from accounts_backup;");
            db.execSQL("drop table accounts_backup;");
        } finally {
            log.i("finish");
        }
    }

}
