/*
 * For each push_filter_group row whose state is 0, sets state true on every push_filter_item with
 * that group's item_type.
 */
package ru.pelraro.data.migration;

import android.content.ContentValues;
import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From130To131 implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // SQLite treats == as =; rows with a NULL state do not match and their items stay as they
        // are.
        Cursor cursor = db.query("push_filter_group", new String[]{"item_type"}, "state == 0", null, null, null, null);
        while (cursor.moveToNext()) {
            String filterType = cursor.getString(0);
            enableItemsOfType(db, filterType);
        }
        cursor.close();
    }

    /**
     * An item_type with no matching items updates nothing; the cursor from migrate stays open
     * while these updates run.
     */
    public void enableItemsOfType(SQLiteDatabase db, String filterType) {
        ContentValues values = new ContentValues();
        values.put("state", true);
        String whereClause = "`item_type` = ?";
        String whereClauseArgs[] = new String[]{filterType};
        db.update("push_filter_item", values, whereClause, whereClauseArgs);
    }
}
