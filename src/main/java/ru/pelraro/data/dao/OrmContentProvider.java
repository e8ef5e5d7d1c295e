/*
 * Base content provider that owns a database helper and hands it out to code in the same process.
 * All four CRUD entry points throw UnsupportedOperationException and point callers to DAO classes.
 * The subclass builds the helper in initHelper, which runs in onCreate and again in
 * reopenDatabase. The static helpers look the provider up by authority through a
 * ContentProviderClient and cast the local instance they get back.
 */
package ru.pelraro.data.dao;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.I, logTag = "OrmContentProvider")
public abstract class OrmContentProvider extends ContentProvider {

    private static final Log LOG = Log.getLog(OrmContentProvider.class);
    private MailOrmLiteSqliteOpenHelper mDataBaseHelper;

    @NotNull
    public static OrmContentProvider getFromContext(Context context, String authority) {
        try {
            // For an unknown authority the client is null, and the resulting NullPointerException
            // is caught below and rethrown as a RuntimeException.
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(authority);
            return (OrmContentProvider) client.getLocalContentProvider();
        } catch (ClassCastException e) {
            String message = String.format("Content provider '%s' is not OrmContentProvider implementation", authority);
            LOG.e(message, e);
            throw new RuntimeException(message, e);
        } catch (Exception e) {
            LOG.e("", e);
            throw new RuntimeException(String.format("Cannot return provider for %s", authority), e);
        }

    }

    public MailOrmLiteSqliteOpenHelper getDataBaseHelper() {
        return mDataBaseHelper;
    }

    /**
     * Replaces the held helper with a new one from initHelper and returns it, so later
     * getDataBaseHelper calls see the new helper.
     */
    public MailOrmLiteSqliteOpenHelper reopenDatabase() {
        mDataBaseHelper = initHelper();
        return mDataBaseHelper;
    }

    @NotNull
    public static MailOrmLiteSqliteOpenHelper getDataBaseHelper(Context context, String authority) {
        MailOrmLiteSqliteOpenHelper helper = getFromContext(context, authority).getDataBaseHelper();
        // The helper is null before onCreate has run or if initHelper returned null; this check
        // turns that case into an exception naming the authority and package, so callers never
        // receive null.
        if (helper == null) {
            throw new NullPointerException(String.format("OpenHelper for content provider '%s' on package %s is null", authority, context.getPackageName()));
        }
        return helper;
    }

    public static MailOrmLiteSqliteOpenHelper reopenDatabase(Context context, String authority) {
        return getFromContext(context, authority).reopenDatabase();
    }

    /**
     * Each ContentProvider data method is disabled here; data is read and written through DAO
     * classes instead.
     */
    @Override
    @Deprecated
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("use Dao class instead");
    }

    /**
     * Its result becomes the provider's helper each time onCreate or reopenDatabase runs.
     */
    abstract public MailOrmLiteSqliteOpenHelper initHelper();

    @Override
    @Deprecated
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("use Dao class instead");
    }

    @Override
    public boolean onCreate() {
        mDataBaseHelper = initHelper();
        // Reports success to the framework whatever initHelper returned.
        return true;
    }

    @Override
    @Deprecated
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("use Dao class instead");
    }

    @Override
    @Deprecated
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("use Dao class instead");
    }
}
