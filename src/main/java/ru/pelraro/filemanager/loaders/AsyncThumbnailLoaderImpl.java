/*
 * Hands each thumbnail request to the default ImageLoader taken from the Locator's
 * ImageLoaderRepository, and turns that loader's bitmap-or-failure outcome into a single
 * ThumbnailLoadCallback call. One instance is created lazily by getInstance and shared across the
 * process. Because of that, the downsample strategy stored by setDownsampleStrategy applies to
 * every later load by any caller. Both entry points are marked for the main thread, and the lazy
 * creation has no locking.
 */
package ru.pelraro.filemanager.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.filemanager.thumbsource.Thumbnail;
import ru.pelraro.imageloader.BitmapDownloadedCallbackDelegate;
import ru.pelraro.imageloader.DownsampleStrategyWrapper;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "AsyncThumbnailLoader")
public class AsyncThumbnailLoaderImpl implements AsyncThumbnailLoader {
    /**
     * Created on the first getInstance call; later calls ignore their Context argument.
     */
    private static AsyncThumbnailLoaderImpl instance;

    private ImageLoader imageLoader;
    private Context context;
    private DownsampleStrategyWrapper downsampleStrategy = DownsampleStrategyWrapper.DEFAULT;

    private AsyncThumbnailLoaderImpl(Context context) {
        this.context = context;
        imageLoader = Locator.from(context).locate(ImageLoaderRepository.class).getDefaultLoader();
    }

    @MainThread
    public static AsyncThumbnailLoader getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means an Activity passed in is not held by the
            // singleton for the life of the process.
            instance = new AsyncThumbnailLoaderImpl(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    @MainThread
    public <Target extends ImageView> void load(Thumbnail thumbnail,
                                                Target target,
                                                int targetWidth,
                                                int targetHeight,
                                                ThumbnailLoadCallback callback,
                                                long timeout) {
        // Fall back to the default when no strategy is set
        DownsampleStrategyWrapper actualDownsampleStrategy = downsampleStrategy == null ?
            DownsampleStrategyWrapper.DEFAULT : downsampleStrategy;

        imageLoader.loadIntoView(
            thumbnail.getContentUri(),
            target,
            new BitmapDownloadedCallbackDelegate() {
                @Override
                public void onBitmapReady(@NonNull Bitmap resource) {
                    // The bitmap is wrapped with the target view's Resources so the drawable takes
                    // that view's display density.
                    callback.onThumbnailLoaded(
                        new BitmapDrawable(target.getResources(), resource),
                        thumbnail,
                        target);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Failure goes through the same callback with a null drawable, so callers
                    // handle both outcomes in onThumbnailLoaded.
                    callback.onThumbnailLoaded(null, thumbnail, target);
                }
            },
            actualDownsampleStrategy,
            targetWidth,
            targetHeight,
            context,
            null
        );
    }

    @Override
    @MainThread
    public void setDownsampleStrategy(DownsampleStrategyWrapper downsampleStrategy) {
        // Null is accepted and stored; load then substitutes DEFAULT.
        this.downsampleStrategy = downsampleStrategy;
    }
}
