/*
 * Loads sticker images through Glide, using a downloader made by the factory and a RequestManager
 * bound to the application context. Requests are therefore not tied to any Activity lifecycle.
 * Each method first marks the given ImageParameters for the sticker disk cache, changing the
 * caller's object, then wraps it with the downloader in a GlideModel. loadOriginalFile returns
 * only what is already cached, as a File. loadStickerInto decodes into a BitmapWithDimensions for
 * an ImageViewTarget, and loadAsDrawable reports a BitmapDrawable through a listener.
 */
package ru.pelraro.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.io.File;
import java.util.concurrent.ExecutionException;

import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.imageloader.models.GlideModel;
import ru.pelraro.util.log.Log;

public class StickersImageLoader {

    private static final Log log = Log.getLog(StickersImageLoader.class);
    private final ImageDownloader imageDownloader;
    private final RequestManager requestManager;

    public StickersImageLoader(Context context, ImageDownloaderFactory factory) {
        imageDownloader = factory.createStickersDownloader();
        requestManager = Glide.with(context.getApplicationContext());
    }

    @Nullable
    public File loadOriginalFile(ImageParameters parameters) {
        try {
            parameters.setDiskCacheType(GlideDiskLruCacheWrapper.DiskCacheType.STICKERS);
            // get() blocks the calling thread, and Glide refuses such calls on the main thread.
            // The memory cache is skipped and only cached data is used, so a sticker not yet on
            // disk fails.
            return requestManager.asFile()
                    .apply(new RequestOptions().override(Integer.MAX_VALUE, Integer.MAX_VALUE)
                            .skipMemoryCache(true)
                            .onlyRetrieveFromCache(true))
                    .load(new GlideModel(parameters, imageDownloader))
                    .submit()
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            // Both an interruption and a failed or missing cache entry end here with null.
            log.d("Original sticker file not loaded", e);
            return null;
        }
    }

    public void loadStickerInto(ImageParameters parameters, ImageViewTarget<BitmapWithDimensions> target,
                                int requestedWidth, int requestedHeight) {
        parameters.setDiskCacheType(GlideDiskLruCacheWrapper.DiskCacheType.STICKERS);
        // DiskCacheStrategy.ALL keeps both the downloaded data and the resized result on disk.
        requestManager.as(BitmapWithDimensions.class)
                .apply(new RequestOptions()
                        .override(requestedWidth, requestedHeight)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(new GlideModel(parameters, imageDownloader))
                .into(target);
    }

    public void loadAsDrawable(ImageParameters parameters, RequestListener<BitmapDrawable> requestListener) {
        parameters.setDiskCacheType(GlideDiskLruCacheWrapper.DiskCacheType.STICKERS);
        // The future from submit is discarded, so the result reaches the caller only through
        // requestListener, and no handle is kept to cancel the request.
        requestManager.as(BitmapDrawable.class)
                .load(new GlideModel(parameters, imageDownloader))
                .addListener(requestListener)
                .submit();
    }

    /**
     * A BitmapDrawable that also carries a Point size from its creator; that size is stored as
     * given and not checked against the bitmap.
     */
    public static class BitmapWithDimensions extends BitmapDrawable {
        private final Point size;

        public BitmapWithDimensions(Resources res, Bitmap bitmap, Point dimensions) {
            super(res, bitmap);
            this.size = dimensions;
        }

        public Point getSize() {
            return size;
        }
    }
}
