/*
 * Wraps a ContentResolver bound to one base content Uri. It forwards insert, query, update and
 * delete either to that Uri or to the Uri with one extra path segment appended, and callers use
 * that segment to address a single row by key.
 */
package ru.pelraro.imageloader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

public class ImageParametersProvider {

    private final ContentResolver contentResolver;
    private final Uri uri;

    public ImageParametersProvider(final ContentResolver aContentResolver, final Uri aUri) {
        contentResolver = aContentResolver;
        uri = aUri;
    }

    /**
     * appendPath adds one encoded segment, so a path of "3055" gives the base Uri followed by
     * /3055.
     */
    private Uri buildUriWithPath(String path) {
        return uri.buildUpon().appendPath(path).build();
    }

    public final int deleteByPath(final String aPath, final String aSelection, final String[] aSelectionArgs) {
        // Applies both the path segment and the selection, so the provider decides how the two
        // combine.
        return contentResolver.delete(buildUriWithPath(aPath), aSelection, aSelectionArgs);
    }

    public final int deleteBySelection(final String aSelection, final String[] aSelectionArgs) {
        // Acts on the base Uri, so only the selection limits which rows are deleted.
        return contentResolver.delete(uri, aSelection, aSelectionArgs);
    }

    public Uri insert(ContentValues values) {
        return contentResolver.insert(uri, values);
    }

    @Nullable
    public Cursor queryByPath(final String aPath, @Nullable final String[] aProjection, @Nullable final String aSelection,
                                 @Nullable final String[] aSelectionArgs, @Nullable final String aSortOrder) {
        return contentResolver.query(buildUriWithPath(aPath), aProjection, aSelection, aSelectionArgs, aSortOrder);
    }

    @Nullable
    public Cursor query(@Nullable final String[] aProjection, @Nullable final String aSelection,
                            @Nullable final String[] aSelectionArgs, @Nullable final String aSortOrder) {
        return contentResolver.query(uri, aProjection, aSelection, aSelectionArgs, aSortOrder);
    }

    public int updateByPath(final String aPath, final ContentValues aContentValues) {
        // Passes no selection, so the path segment alone picks the rows to update.
        return contentResolver.update(buildUriWithPath(aPath), aContentValues, null, null);
    }
}
