/*
 * Moves the cache to version 8 by deleting everything under both cache directories. It then
 * replaces image_parameters with a schema that adds cache_type and url and no longer has
 * is_local_avatar. Nothing is carried over, so every cached image has to be fetched again.
 */
package ru.pelraro.imageloader.database.migration;

import android.content.Context;

import java.io.File;
import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.migration.Migration;
import ru.pelraro.data.migration.MigrationWithContext;
import ru.pelraro.utils.FileUtils;

public class DiskMigrationFrom7To8 extends MigrationWithContext implements Migration {

    protected DiskMigrationFrom7To8(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // Files are removed first, so no cached file is left behind once the table is rebuilt
        // empty just below.
        clearDirectory(getContext().getExternalCacheDir());
        clearDirectory(getContext().getCacheDir());
        database.execSQL("DROP TABLE IF EXISTS `image_parameters`");
        database.execSQL("CREATE TABLE image_parameters (" +
                "_id TEXT PRIMARY KEY," +
                "cache_type VARCHAR," +
                "account TEXT," +
                "size INTEGER," +
                "_data TEXT," +
                "avatar_email TEXT," +
                "avatar_name TEXT," +
                "expired_date INTEGER," +
                "etag VARCHAR," +
                "max_age INTEGER DEFAULT 0," +
                "url VARCHAR);");
    }

    /**
     * Deletes the children of root but keeps root itself; a null root, such as an unavailable
     * external cache, or a null listing leaves nothing to do.
     */
    private void clearDirectory(File root) {
        if (root != null) {
            File[] children = root.listFiles();
            if (children != null) {
                for (File child : children) {
                    FileUtils.delete(child);
                }
            }
        }
    }

}
