package ru.pelraro.imageloader.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.log.LogFilter;
import ru.pelraro.utils.streams.AbstractByteArrayOutputStreamWrapper;

/**
 * Thumbnail of a file on the device: a frame of a video or the image scaled down to about the
 * asked size, written as JPEG to a file in the cache directory.
 */
@LogConfig(logLevel = Level.D, logTag = "FileThumbnailsDownloader")
public class FileThumbnailsDownloader implements ImageDownloader {

    private static final Log LOG = Log.getLog(FileThumbnailsDownloader.class);

    /** Filters the uris of user files before they are logged. */
    static final LogFilter URI_FILTER = new LogFilter();

    @Override
    public Result download(ImageParameters params, Context context, int width, int height) {
        try {
            File dir = new File(context.getCacheDir(), "file_thumbnails");
            if (!dir.exists() && !dir.mkdirs()) {
                return Result.createError(new IOException("Cant create thumbnails dir"));
            }
            AbstractByteArrayOutputStreamWrapper.Persistent outputStream =
                    new AbstractByteArrayOutputStreamWrapper.Persistent(new File(dir, params.getKey()));
            return loadThumbnail(context, params, outputStream, width, height);
        } catch (IOException e) {
            LOG.e("Thumbnail not loaded", e);
            return Result.createError(e);
        }
    }

    protected Result loadThumbnail(Context context, ImageParameters data, AbstractByteArrayOutputStreamWrapper.Persistent outputStream, int width, int height) throws IOException {
        String path = data.getUrl();
        Bitmap bitmap = isVideo(path)
                ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                : decodeScaled(path, width, height);
        try {
            if (bitmap == null) {
                return Result.createError(new IOException("No thumbnail for " + URI_FILTER.filter(String.valueOf(path))));
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            return new Result(true, outputStream.toInputStream(), outputStream.getFile());
        } finally {
            outputStream.close();
        }
    }

    private static boolean isVideo(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mimeType != null && mimeType.startsWith("video/");
    }

    /** Decodes with the largest power-of-two sample size that keeps both sides at least as asked. */
    private static Bitmap decodeScaled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (width > 0 && height > 0
                && options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public Date getLastModified() {
        // Local thumbnails carry no expiry.
        return null;
    }
}
