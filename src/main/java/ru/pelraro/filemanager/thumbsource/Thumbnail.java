/*
 * Read-only view of one media entry: bucket, timestamps, size, orientation, content URI string and
 * a file-based source Uri, plus dimensions and playback data that may be null.
 */
package ru.pelraro.filemanager.thumbsource;

import android.graphics.Point;
import android.net.Uri;

import androidx.annotation.Nullable;

public interface Thumbnail {

    interface PlaybackData {
        long getDuration();
    }

    @Nullable
    Thumbnail.PlaybackData getPlaybackData();

    String getBucketName();

    long getBucketId();

    @Nullable
    Point getDimensions();

    long getModifiedTime();

    long getDateTaken();

    String getContentUri();

    long getId();

    int getOrientation();

    long getSize();

    Uri getSource();
}
