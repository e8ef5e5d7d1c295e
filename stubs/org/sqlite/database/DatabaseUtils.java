// Stand-in for the SQLite Android Bindings (org.sqlite.database), which no registry serves.
package org.sqlite.database;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class DatabaseUtils {
    public static long queryNumEntries(SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db.getAndroidDatabase(), table);
    }
}
