/*
 * Lists image and video entries from MediaStore external content as Thumbnail objects, newest
 * first by modification time. loadThumbnails runs the image query and then the video query through
 * one IndexCachingCursorWrapper, swapping its underlying cursor between the two passes. It drops
 * rows the wrapper marks invalid or whose file is gone, then merges the two sorted lists up to the
 * limit. Queries use Bundle arguments when SdkUtils reports support, and SQL selection and sort
 * strings otherwise. A limit of zero or less means no limit, and any exception is logged and gives
 * an empty list.
 */
package ru.pelraro.filemanager.thumbsource;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.filemanager.models.IndexCachingCursorWrapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

@LogConfig(logLevel = Level.D, logTag = "ContentProviderSource")
public class ContentProviderSource implements ThumbnailSource {

    /**
     * Base image columns; imageColumns appends WIDTH and HEIGHT to them.
     */
    private final static String[] imageProjection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.SIZE,
    };

    /**
     * Base video columns, with DURATION in place of ORIENTATION; videoColumns appends WIDTH and
     * HEIGHT.
     */
    private final static String[] videoProjection = {
            MediaStore.Video.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
    };

    private final BitmapLoader bitmapLoader;
    private final Log log = Log.getLog(ContentProviderSource.class);
    @NonNull
    private final Context context;

    public ContentProviderSource(@NonNull Context context) {
        this.context = context;
        this.bitmapLoader = new BitmapLoader(context);
    }

    /**
     * Orders by modification time ascending; mergeSorted takes from its first list on a positive
     * result, which gives newest-first output.
     */
    private static class ModifiedTimeDescComparator implements Comparator<Thumbnail>, Serializable {
        private static final long serialVersionUID = 6115987669512332594L;

        @Override
        public int compare(Thumbnail thumbnail1, Thumbnail thumbnail2) {
            if (thumbnail1 == thumbnail2) {
                return 0;
            }
            Long modifiedT1 = thumbnail1.getModifiedTime();
            Long modifiedT2 = thumbnail2.getModifiedTime();
            // compareTo on the boxed values cannot overflow the way subtracting the two longs
            // could.
            return modifiedT1.compareTo(modifiedT2);
        }
    }

    /**
     * Only columns[0] and columns[1] are appended, so callers must pass at least two; for example,
     * 8 base columns become 10.
     */
    private String[] appendColumns(String[] projection, String... columns) {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(projection));
        list.add(columns[0]);
        list.add(columns[1]);
        return list.toArray(new String[list.size()]);
    }

    @Nullable
    private String buildSelection(ThumbnailSource.Selection sel) {
        if (sel != null) {
            StringBuilder builder = new StringBuilder(MediaStore.Images.Media.BUCKET_ID);
            builder.append(" IN (");
            Long[] items = sel.getIds();
            for (Long item : items) {
                builder.append(item.longValue());
                builder.append(",");
            }
            // Drops the trailing comma that the loop leaves after the last id.
            builder.setLength(builder.length() - 1);
            builder.append(")");
            return builder.toString();
        }
        return null;
    }

    /**
     * Chooses the Bundle query or the legacy string query according to the SdkUtils check.
     */
    private Cursor queryImages(int limit, Selection sel) {
        if (!SdkUtils.supportsImageQueryArgs()) {
            return queryLegacy(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns(), limit, sel);
        }
        return queryWithBundle(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns(), limit, sel);
    }

    @RequiresApi(value = Build.VERSION_CODES.O)
    private Cursor queryWithBundle(Uri uri, String[] projection, int limit, Selection sel) {
        Bundle args = new Bundle();
        String selection = buildSelection(sel);
        if (selection != null) {
            args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        }
        args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                new String[]{MediaStore.Images.Media.DATE_MODIFIED});
        args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
        if (limit > 0) {
            args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
        }
        return context.getContentResolver().query(uri, projection, args, null);
    }

    private Cursor queryLegacy(Uri uri, String[] projection, int limit, Selection sel) {
        // The limit rides in the sort-order string; limit 20 gives "DATE_MODIFIED DESC  LIMIT 20".
        return context.getContentResolver().query(
                uri,
                projection,
                buildSelection(sel),
                null,
                orderClause() + limitClause(limit)
        );
    }

    private Cursor queryVideos(int limit, Selection sel) {
        if (!SdkUtils.supportsVideoQueryArgs()) {
            return queryLegacy(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns(), limit, sel);
        }
        return queryWithBundle(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns(), limit, sel);
    }

    /**
     * Two-pointer merge; both inputs must already be newest first. Ties take from second. Example:
     * times [9,5] and [7,3] with limit 3 give [9,7,5].
     */
    private <T> List<T> mergeSorted(List<T> first, List<T> second, int limit, Comparator<T> comparator) {
        int listCapacity = first.size() + second.size();
        // A limit of zero or less means everything, so the capacity becomes the combined size.
        if (limit <= 0) {
            limit = listCapacity;
        }
        ArrayList<T> newList = new ArrayList<>(limit);
        int i = 0;
        int j = 0;
        int k = 0;
        while (i < first.size() && j < second.size() && k < limit) {
            if (comparator.compare(first.get(i), second.get(j)) > 0) {
                newList.add(first.get(i));
                i++;
            } else {
                newList.add(second.get(j));
                j++;
            }
            k++;
        }
        // Only one list can still have items, since the loop ends when either runs out; the tail
        // is added only up to the limit.
        if (k < limit) {
            if (i < first.size()) {
                // Tail example: with first [9,8,6], second [7] and limit 3, the loop adds 9, 8 and
                // 7, fills k, and the tail adds nothing.
                newList.addAll(first.subList(i, Math.min(first.size(), i + (limit - k))));
            } else if (j < second.size()) {
                newList.addAll(second.subList(j, Math.min(second.size(), j + (limit - k))));
            }
        }
        return newList;
    }

    private void collectThumbnails(IndexCachingCursorWrapper cursor, boolean isVideo, List<Thumbnail> list) {
        // One builder serves every row: each row overwrites all fields before build. Playback data
        // is set only when isVideo, and isVideo is fixed for the whole call.
        ThumbnailImpl.ThumbnailBuilder builder = ThumbnailImpl.builder();
        while (cursor.moveToNext()) {
            // Skips rows the wrapper reports as invalid.
            if (cursor.isValid()) {
                // Skips entries whose file no longer exists on disk.
                if (FileUtils.fileExists(cursor.getPath())) {
                    builder.setId(cursor.getId())
                            .setDateTaken(cursor.getDateTaken())
                            .setBucketName(cursor.getBucketName())
                            .setBucketId(cursor.getBucketId())
                            .setFilePath(cursor.getPath())
                            .setOrientation(cursor.getOrientation())
                            .setModifiedTime(cursor.getDateModified())
                            .setContentUri(cursor.getContentUri(isVideo))
                            .setSize(cursor.getFileSize());
                    builder.setDimensions(cursor.getSize());
                    if (isVideo) {
                        Thumbnail.PlaybackData playbackData = cursor.getPlaybackData();
                        builder.setPlaybackData(playbackData);
                    }
                    list.add(builder.build());
                }
            }
        }
    }

    @NonNull
    public List<Thumbnail> loadThumbnails(int limit, Selection sel) {
        List<Thumbnail> thumbnails = Collections.emptyList();
        IndexCachingCursorWrapper cursor = null;
        try {
            cursor = wrapCursor(context, queryImages(limit, sel));
            // The row count is only an upper bound, because rows may be skipped.
            List<Thumbnail> images = new ArrayList<>(cursor.getCount());
            collectThumbnails(cursor, false, images);
            // Reuses the same wrapper for the video pass, so the images must be collected before
            // this swap.
            cursor.swapCursor(queryVideos(limit, sel));
            List<Thumbnail> videos = new ArrayList<>(cursor.getCount());
            collectThumbnails(cursor, true, videos);
            // Each query is limited separately and the merge cuts again; limit 10 can fetch 10
            // images and 10 videos and keep the 10 newest.
            thumbnails = mergeSorted(images, videos, limit, new ModifiedTimeDescComparator());
        } catch (Exception e) {
            // Any exception leaves thumbnails as the empty list assigned above.
            log.d("error loading pics", e);
        } finally {
            // Closes the wrapper on both success and failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        return thumbnails;
    }

    private String limitClause(int limit) {
        if (limit > 0) {
            return " LIMIT " + limit;
        }
        return "";
    }

    private String orderClause() {
        // The trailing space separates this clause from the one that limitClause appends.
        return MediaStore.Images.Media.DATE_MODIFIED + " DESC ";
    }

    private String[] imageColumns() {
        return appendColumns(imageProjection,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT);
    }

    private String[] videoColumns() {
        return appendColumns(videoProjection,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT);
    }

    @NonNull
    @Override
    public List<Thumbnail> getLatest(int count) {
        return loadThumbnails(count, null);
    }

    @NonNull
    @Override
    public List<Thumbnail> getAll() {
        // Zero means no limit in every query and in the merge.
        return getLatest(0);
    }

    @NonNull
    @Override
    public List<Thumbnail> getFiltered(Selection sel) {
        // Unlimited, filtered by bucket ids only.
        return loadThumbnails(0, sel);
    }

    @NonNull
    protected IndexCachingCursorWrapper wrapCursor(Context ctx, Cursor cursor) {
        return new IndexCachingCursorWrapper(ctx, cursor);
    }
}
