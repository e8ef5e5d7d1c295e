/*
 * Upgrades the image_parameters table from version 6 to 7 by checking its columns against an
 * expected list. Only if one is absent does it drop and recreate the table, which loses every
 * cached row. A table that already has all ten columns is left untouched, data included.
 */
package ru.pelraro.imageloader.database.migration;

import android.content.Context;
import android.database.Cursor;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.migration.Migration;
import ru.pelraro.data.migration.MigrationWithContext;

public class DiskMigrationFrom6To7 extends MigrationWithContext implements Migration {

    /**
     * The ten columns the version 7 schema must have; extra columns in the table are ignored, and
     * only an absent one triggers a rebuild.
     */
    private static final List<String> expectedColumns = Arrays.asList("_id", "account",
            "size",
            "_data",
            "avatar_email",
            "avatar_name",
            "expired_date",
            "is_local_avatar",
            "etag",
            "max_age");

    protected DiskMigrationFrom6To7(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        Cursor cursor = null;
        try {
            // A null projection selects every column, so the cursor's column names mirror the
            // table even when it holds no rows.
            cursor = database.query("image_parameters", null, null, null, null, null, null);
            if (hasMissingColumns(cursor)) {
                recreateImageParametersTable(database);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns true at the first expected name the cursor cannot index; for example, a table
     * lacking max_age returns true once the loop reaches that name.
     */
    private boolean hasMissingColumns(Cursor cursor) {
        for (String column : expectedColumns) {
            if (cursor.getColumnIndex(column) == -1) {
                return true;
            }
        }
        return false;
    }

    private void recreateImageParametersTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS image_parameters");
        database.execSQL("CREATE TABLE image_parameters (" +
                "`_id` TEXT PRIMARY KEY," +
                "`account` TEXT," +
                "`size` INTEGER," +
                "`_data` TEXT," +
                "`avatar_email` TEXT," +
                "`avatar_name` TEXT," +
                "`expired_date` INTEGER," +
                "`is_local_avatar` INTEGER," +
                "`etag` VARCHAR," +
                "`max_age` INTEGER DEFAULT 0);");
    }
}
