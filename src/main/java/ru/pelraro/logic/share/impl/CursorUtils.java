package ru.pelraro.logic.share.impl;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Reads the name and size of a shared file from a content provider row.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    public static long getSize(Cursor cursor) {
        int index = cursor.getColumnIndex(OpenableColumns.SIZE);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }

    public static long getFileSize(Cursor cursor) {
        return getSize(cursor);
    }

    @Nullable
    public static String getDisplayName(@Nullable Uri uri, Cursor cursor) {
        int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        String name = index < 0 ? null : cursor.getString(index);
        if (TextUtils.isEmpty(name) && uri != null) {
            name = uri.getLastPathSegment();
        }
        return name;
    }

    /**
     * The display name, or the last part of the URI when the provider has none.
     */
    public static String getFileName(@Nullable Uri uri, Cursor cursor) {
        String name = getDisplayName(uri, cursor);
        return name == null ? "" : name;
    }
}
