/*
 * Holds one media entry's values and serves them through the Thumbnail getters. Callers take a
 * builder from builder(), chain setters and call build(), which copies the builder's current
 * values into a new instance. Fields never set keep Java defaults, 0 or null. Equality and hash
 * code depend only on the id, so two instances with the same id count as equal in sets and maps
 * even when other fields differ.
 */
package ru.pelraro.filemanager.thumbsource;

import android.graphics.Point;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

public class ThumbnailImpl implements Thumbnail {

    private final long thumbnailId;
    @Nullable
    private Point dimensions;
    private final int orientation;
    private final long dateTaken;
    private final String bucketName;
    private final long bucketId;
    private final long size;
    private final long modifiedTime;
    private final String filePath;
    private final String contentUri;
    @Nullable
    private PlaybackData playbackData;

    /**
     * Copies each field once; the Point and playback data are shared by reference, while later
     * builder changes leave this instance unchanged.
     */
    public ThumbnailImpl(ThumbnailBuilder builder) {
        this.thumbnailId = builder.thumbnailId;
        this.dimensions = builder.dimensions;
        this.orientation = builder.orientation;
        this.dateTaken = builder.dateTaken;
        this.bucketName = builder.bucketName;
        this.bucketId = builder.bucketId;
        this.playbackData = builder.playbackData;
        this.filePath = builder.filePath;
        this.contentUri = builder.contentUri;
        this.size = builder.size;
        this.modifiedTime = builder.modifiedTime;
    }

    /**
     * Mutable and reusable; each build() snapshots the values at that moment, so earlier
     * thumbnails stay intact when one builder is reused.
     */
    public static class ThumbnailBuilder {

        private long thumbnailId;
        private Point dimensions;
        private int orientation;
        private long dateTaken;
        private String bucketName;
        private long bucketId;
        private Thumbnail.PlaybackData playbackData;
        private String filePath;
        private String contentUri;
        private long size;
        private long modifiedTime;

        public ThumbnailImpl build() {
            return new ThumbnailImpl(this);
        }

        public ThumbnailBuilder setDateTaken(long dateTaken) {
            this.dateTaken = dateTaken;
            return this;
        }

        public ThumbnailBuilder setBucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public ThumbnailBuilder setBucketId(long bucketId) {
            this.bucketId = bucketId;
            return this;
        }

        public ThumbnailBuilder setContentUri(String contentUri) {
            this.contentUri = contentUri;
            return this;
        }

        public ThumbnailBuilder setId(long thumbnailId) {
            this.thumbnailId = thumbnailId;
            return this;
        }

        public ThumbnailBuilder setModifiedTime(long modifiedTime) {
            this.modifiedTime = modifiedTime;
            return this;
        }

        public ThumbnailBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public ThumbnailBuilder setPlaybackData(Thumbnail.PlaybackData data) {
            this.playbackData = data;
            return this;
        }

        public ThumbnailBuilder setSize(long size) {
            this.size = size;
            return this;
        }

        public ThumbnailBuilder setFilePath(String path) {
            this.filePath = path;
            return this;
        }

        public ThumbnailBuilder setDimensions(Point dims) {
            this.dimensions = dims;
            return this;
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // ThumbnailImpl.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ThumbnailImpl that = (ThumbnailImpl) o;
        // Only the id counts, which matches hashCode.
        return thumbnailId == that.thumbnailId;
    }

    public static ThumbnailImpl.ThumbnailBuilder builder() {
        return new ThumbnailImpl.ThumbnailBuilder();
    }

    @Nullable
    @Override
    public Thumbnail.PlaybackData getPlaybackData() {
        return playbackData;
    }

    @Override
    public String getBucketName() {
        return bucketName;
    }

    @Override
    public long getBucketId() {
        return bucketId;
    }

    @Nullable
    @Override
    public Point getDimensions() {
        return dimensions;
    }

    @Override
    public long getModifiedTime() {
        return modifiedTime;
    }

    @Override
    public long getDateTaken() {
        return dateTaken;
    }

    @Override
    public String getContentUri() {
        return contentUri;
    }

    @Override
    public long getId() {
        return thumbnailId;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public Uri getSource() {
        // Builds a file Uri from the stored path; new File throws NullPointerException if the path
        // was never set.
        return Uri.fromFile(new File(filePath));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int; id 0x100000002 gives 1 ^ 2 = 3.
        return (int) (thumbnailId ^ (thumbnailId >>> 32));
    }
}
