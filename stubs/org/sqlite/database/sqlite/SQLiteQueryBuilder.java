// Stand-in for the SQLite Android Bindings (org.sqlite.database): hands the work on to android.database.sqlite.SQLiteQueryBuilder.
package org.sqlite.database.sqlite;

import android.database.Cursor;

import java.util.Map;

public class SQLiteQueryBuilder {

    private final android.database.sqlite.SQLiteQueryBuilder delegate = new android.database.sqlite.SQLiteQueryBuilder();

    public void setTables(String inTables) {
        delegate.setTables(inTables);
    }

    public void setProjectionMap(Map<String, String> columnMap) {
        delegate.setProjectionMap(columnMap);
    }

    public void setStrict(boolean strict) {
        delegate.setStrict(strict);
    }

    public Cursor query(SQLiteDatabase db, String[] projectionIn, String selection, String[] selectionArgs,
                        String groupBy, String having, String sortOrder) {
        try {
            return delegate.query(db.getAndroidDatabase(), projectionIn, selection, selectionArgs, groupBy, having, sortOrder);
        } catch (android.database.SQLException e) {
            throw SQLiteDatabase.translate(e);
        }
    }
}
