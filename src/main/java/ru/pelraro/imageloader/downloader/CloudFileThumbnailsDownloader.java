/*
 * Loads thumbnails for cloud files referenced by a content URI. The string form of the parameters
 * is resolved through the content resolver to a stored path. If that fails, the path portion of
 * the parameters' url goes to the parent's thumbnail loader; otherwise the path's scheme picks a
 * strategy. A content scheme streams the data straight from the resolver into the persistent
 * output, while any other scheme falls back to the parent loader with the resolved path.
 */
package ru.pelraro.imageloader.downloader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.streams.AbstractByteArrayOutputStreamWrapper;

@LogConfig(logLevel = Level.D, logTag = "CloudFileThumbnailsDownloader")
public class CloudFileThumbnailsDownloader extends FileThumbnailsDownloader {

    private static final Log LOG = Log.getLog(CloudFileThumbnailsDownloader.class);

    @Override
    protected Result loadThumbnail(Context context, ImageParameters data, AbstractByteArrayOutputStreamWrapper.Persistent outputStream, int width, int height) throws IOException {
        ContentResolver contentResolver = context.getContentResolver();
        String path = queryFilePath(contentResolver, data.toString());
        if (path == null) {
            // the uri could not be resolved: fall back to the path of the url
            ImageParameters immutableData = new ImageParameters(Uri.parse(data.getUrl()).getPath());
            return GetCloudPreviewStrategy.LEGACY.downloadToStream(this, immutableData, outputStream, context, width, height);
        } else {
            return GetCloudPreviewStrategy.instantiate(Uri.parse(path).getScheme()).downloadToStream(this, new ImageParameters(path), outputStream, context, width, height);
        }
    }

    /**
     * Lets the enum constants reach the parent's loadThumbnail, which they cannot call as super
     * themselves.
     */
    private Result downloadViaBase(Context context, ImageParameters data, AbstractByteArrayOutputStreamWrapper.Persistent outputStream, int width, int height) throws IOException {
        return super.loadThumbnail(context, data, outputStream, width, height);
    }

    /**
     * Returns the DATA column of the first row, or null when the query yields no cursor, has no
     * rows, or is refused with a SecurityException. The cursor is closed in every case.
     */
    private static String queryFilePath(ContentResolver contentResolver, String data) {
        LOG.d("CloudFileThumbnailsDownloader uri = "+ data);
        String path = null;
        Cursor cursor = null;
        try {
            try {
                Uri uri = Uri.parse(data);
                cursor = contentResolver.query(uri, null, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                }
            } catch (SecurityException e) {
                LOG.e("Unable to resolve uri = " + FileThumbnailsDownloader.URI_FILTER.filter(data), e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Ways to produce the thumbnail, chosen by the scheme of the resolved path.
     */
    private enum GetCloudPreviewStrategy {

        /**
         * Null scheme: delegates to the parent loader.
         */
        LEGACY(null) {
            @Override
            public Result downloadToStream(CloudFileThumbnailsDownloader downloader, ImageParameters data, AbstractByteArrayOutputStreamWrapper.Persistent outputStream, Context context, int width, int height) throws IOException {
                return downloader.downloadViaBase(context, data, outputStream, width, height);
            }
        },
        /**
         * Matches the scheme of MediaStore content URIs, which is content.
         */
        FROM_URI_DIRECTLY(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getScheme()) {
            // Closes each non-null stream, logging any failure so that the remaining ones are
            // still closed.
            private void closeAll(Closeable... closeables) {
                for (Closeable closeable : closeables) {
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (IOException e) {
                            LOG.d("error", e);
                        }
                    }
                }
            }

            // Copies the resolver's stream for the url of data into outputStream and returns its
            // input stream and backing file; an IOException becomes an error result. Both streams
            // are closed afterwards either way.
            @Override
            public Result downloadToStream(CloudFileThumbnailsDownloader downloader, ImageParameters data, AbstractByteArrayOutputStreamWrapper.Persistent outputStream, Context context, int width, int height) {
                Uri uri = Uri.parse(data.getUrl());
                InputStream inputStream = null;
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    inputStream = contentResolver.openInputStream(uri);
                    AttachmentHelper.copyStream(inputStream, outputStream);
                    return new Result(true, outputStream.toInputStream(), outputStream.getFile());
                } catch (IOException e) {
                    return Result.createError(e);
                } finally {
                    closeAll(inputStream, outputStream);
                }
            }
        };

        /**
         * Scheme this strategy handles; it is compared with TextUtils.equals, so LEGACY's null
         * matches a URI without a scheme.
         */
        private final String mScheme;

        /**
         * Scans the constants in declaration order and returns the first whose scheme equals the
         * given one, or LEGACY if none does.
         */
        public static GetCloudPreviewStrategy instantiate(String scheme) {
            for (GetCloudPreviewStrategy strategy : values()) {
                if (TextUtils.equals(strategy.mScheme, scheme)) {
                    return strategy;
                }
            }
            return LEGACY;
        }

        GetCloudPreviewStrategy(String scheme) {
            mScheme = scheme;
        }

        public abstract Result downloadToStream(CloudFileThumbnailsDownloader downloader, ImageParameters data, AbstractByteArrayOutputStreamWrapper.Persistent outputStream, Context context, int width, int height) throws IOException;
    }
}
