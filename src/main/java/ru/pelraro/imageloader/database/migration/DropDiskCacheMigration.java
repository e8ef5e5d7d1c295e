/*
 * Resets the disk cache for databases older than version 6. It logs the start, empties
 * image_parameters while keeping its schema, then deletes the contents of the external and
 * internal cache directories.
 */
package ru.pelraro.imageloader.database.migration;

import android.content.Context;

import java.io.File;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.migration.Migration;
import ru.pelraro.data.migration.MigrationWithContext;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

@LogConfig(logLevel = Level.D, logTag = "DropDiskCacheMigration")
class DropDiskCacheMigration extends MigrationWithContext implements Migration {

    private static final Log LOG = Log.getLog(DropDiskCacheMigration.class);

    protected DropDiskCacheMigration(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        LOG.d("start drop migration");
        // Only rows are deleted; the table and its columns stay as they were, unlike the later
        // steps that rebuild it.
        database.execSQL("DELETE FROM 'image_parameters';");
        clearDirectory(getContext().getExternalCacheDir());
        clearDirectory(getContext().getCacheDir());
    }


    /**
     * Deletes each child of root, leaving root in place; skips a null directory or a failed
     * listing.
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
