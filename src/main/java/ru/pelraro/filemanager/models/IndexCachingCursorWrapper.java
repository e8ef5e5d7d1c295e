/*
 * Reads media-store rows from a Cursor and caches each column index by name, so repeated per-row
 * lookups skip Cursor.getColumnIndex. Callers advance with moveToNext and then read the current
 * row through the getters. swapCursor replaces and closes the old cursor and clears the cache,
 * because column positions belong to one cursor. Optional columns such as width, height,
 * orientation, duration and size fall back to null or zero when absent, while the other getters
 * read their column directly.
 */
package ru.pelraro.filemanager.models;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import ru.velvatra.R;
import ru.pelraro.filemanager.thumbsource.Thumbnail;

public class IndexCachingCursorWrapper {
    private final String defaultName;
    private Cursor cursor;
    /**
     * Maps a column name to its index, storing -1 for a column the cursor lacks so that misses are
     * cached too.
     */
    private Map<String, Integer> columnIndexCache;

    public IndexCachingCursorWrapper(Context context, @NonNull Cursor cursor) {
        defaultName = context.getString(R.string.c);
        this.cursor = cursor;
        this.columnIndexCache = new HashMap<>();
    }

    public void swapCursor(@NonNull Cursor newCursor) {
        Cursor oldCursor = this.cursor;
        // Swapping in the same cursor must not close it, so this returns before anything changes.
        if (oldCursor == newCursor) {
            return;
        }

        this.cursor = newCursor;

        // Indexes cached for the old cursor could point at the wrong columns in the new one.
        clearCache();

        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    public void close() {
        clearCache();
        if (cursor != null) {
            cursor.close();
        }
    }

    public String getBucketName() {
        String bucketName = cursor.getString(getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        if (TextUtils.isEmpty(bucketName)) {
            // A null or empty bucket name is replaced by the string resource read in the
            // constructor.
            return defaultName;
        }
        return bucketName;
    }

    protected int getColumnIndex(String columnName) {
        Integer cache = columnIndexCache.get(columnName);

        if (cache == null) {
            cache = cursor.getColumnIndex(columnName);
            columnIndexCache.put(columnName, cache);
        }

        return cache;
    }

    public String getContentUri(boolean isVideo) {
        Uri contentUri = isVideo ?
            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getId()) :
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getId());

        return contentUri.toString();
    }

    public int getCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    public long getBucketId() {
        return cursor.getLong(getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
    }

    public long getDateModified() {
        return cursor.getLong(getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
    }

    public long getDateTaken() {
        return cursor.getLong(getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
    }

    public long getId() {
        return cursor.getLong(getColumnIndex(MediaStore.Images.Media._ID));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Nullable
    public Point getSize() {
        int widthIndex = getColumnIndex(MediaStore.Images.Media.WIDTH);
        int heightIndex = getColumnIndex(MediaStore.Images.Media.HEIGHT);

        // A missing width or height column yields null rather than a read at index -1.
        if (widthIndex == -1 || heightIndex == -1) {
            return null;
        }

        int width = cursor.getInt(widthIndex);
        int height = cursor.getInt(heightIndex);

        // Zero in either dimension is treated as an unknown size.
        return (width == 0 || height == 0) ? null : new Point(width, height);
    }

    public int getOrientation() {
        int orientationIndex = getColumnIndex(MediaStore.Images.Media.ORIENTATION);
        return orientationIndex == -1 ? 0 : cursor.getInt(orientationIndex);
    }

    @Nullable
    public Thumbnail.PlaybackData getPlaybackData() {
        int durationIndex = getColumnIndex(MediaStore.Images.Media.DURATION);
        // A missing duration column gives a PlaybackData with duration 0, so an object is returned
        // in every case.
        long duration = durationIndex == -1 ? 0 : cursor.getLong(durationIndex);

        return new PlaybackDataImpl(duration);
    }

    public String getPath() {
        return cursor.getString(getColumnIndex(MediaStore.Images.Media.DATA));
    }

    public long getFileSize() {
        int columnIndex = getColumnIndex(MediaStore.Images.Media.SIZE);
        return columnIndex == -1 ? 0 : cursor.getLong(columnIndex);
    }

    public boolean isValid() {
        return getPath() != null && getDateModified() >= 0;
    }

    private void clearCache() {
        columnIndexCache.clear();
    }

    public boolean moveToNext() {
        // Also false when no cursor is set; the getters read whichever row this last moved to.
        return cursor != null && cursor.moveToNext();
    }

    private static class PlaybackDataImpl implements Thumbnail.PlaybackData {
        private long duration;

        public PlaybackDataImpl(long duration) {
            this.duration = duration;
        }

        @Override
        public long getDuration() {
            return duration;
        }
    }
}
