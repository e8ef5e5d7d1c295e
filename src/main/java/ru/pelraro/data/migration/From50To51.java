/*
 * migrate adds the changes column, copies each account's unread count into CommonDataManager, and
 * then rebuilds accounts. That order matters: the rebuilt table has no unread_count column, so
 * copying the counts afterwards would find nothing to read. Both helpers read or write the
 * accounts table, and only replaceAccountsTable changes its schema.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Adds the 'changes' column to mail_message.
 * Also replaces the accounts table with one without the unread count column.
 */
@LogConfig(logLevel = Level.D, logTag = "From50To51")
public class From50To51 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From50To51.class);

    public From50To51(Context context) {
        super(context);
    }

    /**
     * The new table declares _id as its primary key and copies _id, type and order_number. If two
     * old rows share an _id the INSERT fails, and the old table is dropped only after the copy
     * succeeds.
     */
    private void replaceAccountsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `tempTable` (`_id` VARCHAR " +
                ", `type` VARCHAR , `order_number` INTEGER , " +
                "PRIMARY KEY (`_id`) );");
        db.execSQL("INSERT INTO 'tempTable' ( _id, type, order_number ) " +
                "SELECT _id, type, order_number FROM 'accounts';");
        db.execSQL("DROP TABLE accounts;");
        db.execSQL("ALTER TABLE tempTable RENAME TO accounts;");
    }

    /**
     * Reads every account row and stores its unread_count under its _id through setUnreadCount. If
     * the table is empty, moveToFirst is false and no data manager is fetched. The cursor is
     * closed in finally.
     */
    private void updateUnreadCounts(Context context, SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.query("accounts", null, null, null, null, null, "_id");
            if (cursor.moveToFirst()) {
                // The data manager is fetched once, before the loop, and then reused for every
                // row.
                CommonDataManager commonDataManager = CommonDataManager.getInstance(getContext());
                do {
                    commonDataManager.setUnreadCount(context,
                            cursor.getString(cursor.getColumnIndex("_id")),
                            cursor.getInt(cursor.getColumnIndex("unread_count")));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        try {
            log.i("start");
            db.execSQL("ALTER TABLE 'mail_message' ADD COLUMN 'changes' INTEGER;");
            log.v("column added");
            // Must run before replaceAccountsTable, because after that call the unread_count
            // values no longer exist.
            updateUnreadCounts(getContext(),db);
            replaceAccountsTable(db);
            log.v("end migration");
        } finally {
            log.i("finish");
        }
    }
}
