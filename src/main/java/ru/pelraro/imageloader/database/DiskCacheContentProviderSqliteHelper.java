/*
 * Creates and upgrades the image cache SQLite database, schema version 8, holding the single
 * image_parameters table. Creating the table also deletes the contents of the app cache directory
 * and the external image directory, so no cached files stay on disk without rows. Upgrades run the
 * migration built by DiskCacheGraphMigrationFactory. If that throws, the helper drops the table
 * and rebuilds it through onCreate, which wipes both directories again.
 */
package ru.pelraro.imageloader.database;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

import ru.pelraro.imageloader.database.migration.DiskCacheGraphMigrationFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.DirectoryUtils;
import ru.pelraro.utils.FileUtils;

@LogConfig(logTag = "DiskCacheContentProviderSqliteHelper", logLevel = Level.D)
public class DiskCacheContentProviderSqliteHelper extends SQLiteOpenHelper {

    private final static Log log = Log.getLog(DiskCacheContentProviderSqliteHelper.class);

    private final Context context;

    public DiskCacheContentProviderSqliteHelper(Context context, String dbFilename) {
        super(context, dbFilename, null, 8);
        log.d(" DiskCacheContentProviderSqliteHelper");
        this.context = context;
    }

    /**
     * getExternalDir may return null, for example when no external directory is available, and
     * then nothing is deleted.
     */
    private void clearImageDirectory() {
        File externalDir = DirectoryUtils.getExternalDir(context);
        if (externalDir != null) {
            File[] files = externalDir.listFiles();
            deleteFiles(files);
        }
    }

    private void clearCacheDirectory() {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            File[] files = cacheDir.listFiles();
            deleteFiles(files);
        }
    }

    private void recreateTables(SQLiteDatabase db) throws SQLException {
        // On upgrade drops older tables
        log.d("Upgrading database from version which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS image_parameters");
        // Going through onCreate means a rebuild also empties the cache and image directories.
        onCreate(db);
    }

    /**
     * Tolerates the null that File.listFiles returns when a directory cannot be listed.
     */
    private void deleteFiles(@Nullable File[] files) {
        if (files != null) {
            for (File file : files) {
                FileUtils.delete(file);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Create tables if need
        sqLiteDatabase.execSQL("CREATE TABLE image_parameters (_id TEXT PRIMARY KEY,cache_type VARCHAR,account TEXT,"
                + "size INTEGER,_data TEXT,"
                + "avatar_email TEXT,avatar_name TEXT,"
                + "expired_date INTEGER,etag VARCHAR,max_age INTEGER DEFAULT 0,"
                + "url VARCHAR);");
        // The table is created first and then the directories are emptied, so a fresh database
        // starts with no files left over from earlier data.
        clearCacheDirectory();
        clearImageDirectory();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        log.d("onUpgrade");
        try {
            // Any exception from building or running the migration, not only SQL errors, leads to
            // the drop-and-recreate fallback below.
            new DiskCacheGraphMigrationFactory(context).createMigration(oldVersion, newVersion).migrate(db);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                recreateTables(db);
            } catch (SQLException ex) {
                // should never happen
                ex.printStackTrace();
            }
        }
    }
}
