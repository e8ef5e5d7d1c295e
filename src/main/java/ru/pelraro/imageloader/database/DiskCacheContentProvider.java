/*
 * Exposes the image_parameters table of the disk cache database as a ContentProvider. Its Uris
 * address either the whole table (code 1) or one row, whose _id is the last path segment (code 2).
 * For a row Uri, query, update and delete narrow the caller's selection with the row id. insert
 * accepts only the table Uri. Each write that changes rows notifies observers, and query cursors
 * are registered on the Uri they were asked with. openFile serves the file named in a row's _data
 * column.
 */
package ru.pelraro.imageloader.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.FileNotFoundException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ArrayUtils;

@LogConfig(logTag = "DiskCacheContentProvider", logLevel = Level.D)
public class DiskCacheContentProvider extends ContentProvider {

    private final static Log log = Log.getLog(DiskCacheContentProvider.class);

    public static final Uri CONTENT_URI = Uri.parse("content://com.fly.app.mail.images.cache/image_parameters");

    /**
     * Each path is added both with and without a leading slash, so either form resolves to the
     * same code. Anything unmatched falls to the default branch and throws.
     */
    private static UriMatcher uriMatcher = new UriMatcher(0);

    static {
        uriMatcher.addURI("com.fly.app.mail.images.cache", "/image_parameters/*", 2);
        uriMatcher.addURI("com.fly.app.mail.images.cache", "/image_parameters", 1);
        uriMatcher.addURI("com.fly.app.mail.images.cache", "image_parameters/*", 2);
        uriMatcher.addURI("com.fly.app.mail.images.cache", "image_parameters", 1);
    }

    private DiskCacheContentProviderSqliteHelper dbHelper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int status = 0;

        switch (uriMatcher.match(uri)) {

            // For the table Uri the caller's selection is used as given; a null selection deletes
            // every row.
            case 1:
                // do nothing
                break;

            case 2:
                String id = getIdFromUri(uri);
                // For example, selection "size > ?" with args ["10"] on .../image_parameters/abc
                // becomes "(size > ?) AND _id= ?" with args ["10", "abc"].
                String additional = TextUtils.isEmpty(selection) ? "" : "(" + selection + ") AND ";
                selection = additional + "_id= ?";
                // The id is appended last to match "_id= ?" being placed after the caller's
                // selection, so the caller's own ? arguments keep their positions.
                selectionArgs = ArrayUtils.concatArrays(selectionArgs, id);
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        status = db.delete(
                "image_parameters",
                selection,
                selectionArgs);
        if (status > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return status;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.com.fly.app.mail.images.cache.image_parameters";

            case 2:
                return "vnd.android.cursor.item/vnd.com.fly.app.mail.images.cache.image_parameters";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Row Uris are rejected, because the row id comes from the inserted values and not from
        // the Uri.
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        long id = db.insert("image_parameters",
                null, values);

        log.d("insert row id =" + id);

        Uri insertedUri = null;

        // SQLiteDatabase.insert returns -1 on failure, so a failed insert returns null and sends
        // no notification. On success the SQLite rowid is appended to CONTENT_URI.
        if (id > 0) {
            insertedUri = ContentUris.withAppendedId(CONTENT_URI, id);
            getContext().getContentResolver().notifyChange(insertedUri, null);
        }
        return insertedUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        String groupBy = null;
        String having = null;

        switch (uriMatcher.match(uri)) {
            case 1:
                break;

            case 2:
                // Same narrowing as in delete, with the row id appended after the caller's own
                // arguments.
                String id = getIdFromUri(uri);
                String additional = TextUtils.isEmpty(selection) ? "" : "(" + selection + ") AND ";
                selection = additional + "_id= ?";
                selectionArgs = ArrayUtils.concatArrays(selectionArgs, id);
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = db.query(
                "image_parameters",
                projection,
                selection, selectionArgs,
                groupBy,
                having,
                sortOrder);
        // Lets the cursor observe the notifyChange calls made by insert, update and delete on
        // matching Uris.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {

        switch (uriMatcher.match(uri)) {
            case 1:
                // do nothing
                break;
            case 2:
                String id = getIdFromUri(uri);
                String additional = TextUtils.isEmpty(selection) ? "" : "(" + selection + ") AND ";
                // Same narrowing as in delete and query.
                selection = additional + "_id= ?";
                selectionArgs = ArrayUtils.concatArrays(selectionArgs, id);
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        int rowCount = 0;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        rowCount = db.update("image_parameters", values, selection,
                selectionArgs);

        if (rowCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowCount;
    }

    String getIdFromUri(Uri uri) {
        return uri.getLastPathSegment();
    }

    @Override
    public boolean onCreate() {
        // The database is not opened here; the helper opens it on the first getReadableDatabase or
        // getWritableDatabase call.
        dbHelper = new DiskCacheContentProviderSqliteHelper(getContext(), "images_cache.db");
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // openFileHelper queries the Uri for its _data column and opens that path, so the Uri must
        // match exactly one row.
        return super.openFileHelper(uri, mode);
    }
}
