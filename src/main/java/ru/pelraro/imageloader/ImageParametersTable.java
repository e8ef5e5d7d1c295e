/*
 * Maps ImageParameters to and from rows of a content provider found through Locator, with the
 * parameters' key as the _ID column. updateOrInsert first queries the key's path to see whether a
 * row exists, then updates it or inserts a new one as a separate call. fromCursor rebuilds an
 * object through the avatar constructor and then restores expiry, max age, etag and cache type.
 */
package ru.pelraro.imageloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "ImageParametersTable")
public class ImageParametersTable {

    private final static Log log = Log.getLog(ImageParametersTable.class);

    /**
     * cache_type holds the enum's toString value, which fromCursor reads back with valueOf.
     */
    private static ContentValues toContentValues(final ImageParameters imageParameters) {
        ContentValues values = new ContentValues();
        values.put(BaseColumns._ID, imageParameters.getKey());
        values.put("account", imageParameters.getAccount());
        values.put("avatar_name", imageParameters.getAvatarName());
        values.put("avatar_email", imageParameters.getAvatarEmail());
        values.put("size", imageParameters.getSize());
        values.put("_data", imageParameters.getFilePath());
        // The column is left out when no expiry is set, rather than written as null.
        if (imageParameters.getExpiredDate() != null) {
            values.put("expired_date", imageParameters.getExpiredDate().getTime());
        }
        values.put("etag", imageParameters.getEtag());
        values.put("max_age", imageParameters.getMaxAge());
        values.put("cache_type", imageParameters.getDiskCacheType().toString());
        values.put("url", imageParameters.getUrl());
        return values;
    }

    private static boolean existsInDatabase(ImageParameters imageParameters, @Nullable Context context) {
        if (context == null) {
            // Without a context no lookup is made and the row is reported as absent.
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = getProvider(context).queryByPath(imageParameters.getKey(), new String[] {BaseColumns._ID}, null, null, null);
            // A null cursor counts as absent, and the finally block closes the cursor even when
            // the query throws.
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static ImageParameters fromCursor(Cursor cursor) {
        final String avatarEmail = cursor.getString(cursor.getColumnIndex("avatar_email"));
        final String avatarName = cursor.getString(cursor.getColumnIndex("avatar_name"));
        final int size = cursor.getInt(cursor.getColumnIndex("size"));
        final String account = cursor.getString(cursor.getColumnIndex("account"));
        final String etag = cursor.getString(cursor.getColumnIndex("etag"));
        final long maxAge = cursor.getLong(cursor.getColumnIndex("max_age"));
        final String cacheType = cursor.getString(cursor.getColumnIndex("cache_type"));
        final String url = cursor.getString(cursor.getColumnIndex("url"));
        // Uses the avatar constructor, so each restored object is an avatar request and its key is
        // recomputed from account, url and size; it matches the stored _ID when those three
        // columns round-trip unchanged.
        ImageParameters imageParameters = new ImageParameters(url, avatarEmail, avatarName, size, account);
        // Always sets an expiry from the stored millisecond value, even for rows that were written
        // without expired_date.
        imageParameters.setExpiredDate(new Date(cursor.getLong(cursor.getColumnIndex("expired_date"))));
        imageParameters.setMaxAge(maxAge);
        imageParameters.setEtag(etag);
        try {
            // An unknown type name is logged and the default SHARED is kept.
            imageParameters.setDiskCacheType(GlideDiskLruCacheWrapper.DiskCacheType.valueOf(cacheType));
        } catch (IllegalArgumentException e) {
            log.e("Incorrect disk cache type in image parameters cacheType = " + cacheType, e);
        }

        return imageParameters;
    }

    public static void updateOrInsert(@NonNull Context context, ImageParameters imageParameters) {
        ContentValues values = toContentValues(imageParameters);
        ImageParametersProvider provider = getProvider(context);
        // The existence check and the write are two separate provider calls.
        if (existsInDatabase(imageParameters, context)) {
            int update = provider.updateByPath(imageParameters.getKey(), values);
            log.d("updateOrInsert, update = " + update);
        } else {
            Uri insertUri = provider.insert(values);
            log.d("updateOrInsert, insert uri = " + insertUri);
        }
    }

    public static ImageParametersProvider getProvider(Context context) {
        // The provider is looked up through Locator on every call.
        return Locator.from(context).locate(ImageParametersProvider.class);
    }
}
