package ru.pelraro.data.sqlitehelper;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Set;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class SqliteDatabases {
    public static Set<String> getTableColumns(SQLiteDatabase db, String tableName) {
        final String tableName1 = '`' + tableName + '`';
        final Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName1 + ")", null);
        try {
            final Set<String> result = new HashSet<>();
            final int columnIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                result.add('`' + cursor.getString(columnIndex) + '`');
            }
            return result;
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
    }
}
