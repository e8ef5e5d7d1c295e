/*
 * Groups two ThumbnailQuery implementations, one for images and one for videos, each holding a
 * private one-column DATA projection.
 */
package ru.pelraro.filemanager.thumbsource;

import android.provider.MediaStore;

public class ThumbnailQueries {

    public static class ImageThumbnailQuery implements ThumbnailQuery {

        private static final String[] columns = {
                MediaStore.Images.Media.DATA
        };
    }

    public static class VideoThumbnailQuery implements ThumbnailQuery {

        private static final String[] columns = {
                MediaStore.Video.Media.DATA
        };
    }
}
