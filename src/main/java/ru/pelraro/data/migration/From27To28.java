/*
 * Adds an order_number column to accounts and numbers the existing accounts 0, 1, 2 and so on in
 * ascending _id order. The start and finish are logged at info level; the finish line is written
 * even if a step throws.
 */
package ru.pelraro.data.migration;

import android.content.ContentValues;
import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From27To28")
public class From27To28 implements Migration {

    private final static Log log = Log.getLog(From27To28.class);

    @Override
    public void migrate(final SQLiteDatabase database) throws SQLException {
        try {
            log.i("start migration from 27 to 28");
            database.execSQL("ALTER TABLE 'accounts' ADD COLUMN order_number INTEGER;");
            copyAccountOrderNumbers(database);
        } finally {
            log.i("finish migration from 27 to 28");
        }
    }

    private void copyAccountOrderNumbers(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            int orderNumber = 0;
            // Ordering by _id makes the numbering follow the order in which accounts were
            // inserted.
            cursor = database.query("accounts", null, null, null, null, null, "_id");
            // An empty accounts table fails moveToFirst, so no update runs and the new column
            // stays NULL.
            if (cursor.moveToFirst()) {
                do {
                    // Example: accounts with _id 5, 9 and 12 receive order numbers 0, 1 and 2 in
                    // that order.
                    updateOrderNumber(database, cursor.getString(cursor
                            .getColumnIndex("_id")), orderNumber);
                    orderNumber++;
                } while (cursor.moveToNext());
            }
        } finally {
            // The null check covers a query that throws before the cursor is assigned.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void updateOrderNumber(SQLiteDatabase database, final String accountId,
                                   final int orderNumber) {
        final ContentValues newOrderNumber = new ContentValues();
        newOrderNumber.put("order_number", orderNumber);
        // The _id is read as a string and passed as a bound argument, matching one account row.
        database.update("accounts", newOrderNumber, "_id=?",
                new String[]{accountId});
    }
}
