package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import ru.pelraro.imageloader.cache.MemoryCacheInfo;
import ru.pelraro.imageloader.models.GlideModel;
import ru.pelraro.mailbox.cmd.Command;

/**
 * Entry point for loading, caching and displaying images and avatars. Every load method takes an
 * optional SuccessRequestListener that is told which ImageDataSource served the result.
 */
public interface ImageLoader {
    /**
     * Tries to cancel all pending and in progress loading requests. Does not guarantee cancellation
     * because of complex request behaviour.
     */
    void cancelRequests();

    /**
     * Provides new command that clears cache related to this ImageLoader instance if there is any.
     * @param context related to cache that is needed to be purged
     *
     * @return new Command that can be started to purge cache associated with this ImageLoader
     */
    Command<?, ?> getClearCommand(Context context);

    /**
     * Provides new command that prefetches remote image.
     *
     * @param context side-effect of prefetching depends on required context thus to clear cache
     *                results of prefetching you might need to call {@link #getClearCommand(Context)}
     *                with the same or valid to provided value argument
     * @return newly created command
     */
    Command getPreloadCommand(Context context);

    /**
     * Provides new command bound to the given context.
     *
     * @return newly created command
     */
    Command<?, ?> getLoadCommand(Context context);

    /**
     * @return current loading request count
     */
    int getLoadingCount();

    /**
     * @return Bitmap represents previously loaded content if applicable
     */
    @Nullable
    Bitmap getCachedBitmap(String url, Context context);

    /**
     * @return MemoryCacheInfo to get information of current state of memory cache
     */
    MemoryCacheInfo getMemoryCacheInfo();

    /**
     * @return drawable description of content described by avatarUrl of the given width and height
     */
    BitmapDrawable getDrawableForModel(GlideModel avatarUrl, int width, int height, Context context, @Nullable SuccessRequestListener args);

    /**
     * Loads drawable from local data.
     * @param location  location where the file can be found
     * @param email     email of selected avatar
     * @param context   to get meta information of required file
     * @param timestamp to cut cache
     * @param callback  to subscribe on result
     */
    @Nullable
    BitmapDrawable getDrawableWithTimestamp(String location, String email, Context context, long timestamp, @Nullable SuccessRequestListener callback);

    /**
     * Loads drawable from disk.
     * @param location location where the file can be found
     * @param email    email of selected avatar
     * @param context  to get meta information of required file
     */
    @Nullable
    BitmapDrawable getDrawableFromDisk(String location, String email, Context context);

    /**
     * Loads the avatar for the given email and display name and hands the bitmap to the callback.
     */
    void loadAvatarBitmap(String email, String name, Context context, BaseBitmapDownloadedCallback bitmapDownloadedCallback, @Nullable SuccessRequestListener listener);

    /**
     * Loads the image at location for a width by height box and delivers the bitmap to the
     * callback.
     */
    void loadBitmap(String location, BaseBitmapDownloadedCallback bitmapDownloadedCallback, int width, int height, Context context, @Nullable SuccessRequestListener listener);

    /**
     * Same arguments as loadBitmap; this variant is for content that may already be cached.
     */
    void loadBitmapCached(String location, BaseBitmapDownloadedCallback bitmapDownloadedCallback, int width, int height, Context context, @Nullable SuccessRequestListener listener);

    /**
     * Same arguments as loadBitmap; the width and height describe the size the result is meant
     * for.
     */
    void loadBitmapForSize(String location, BaseBitmapDownloadedCallback bitmapDownloadedCallback, int width, int height, Context context, @Nullable SuccessRequestListener listener);

    /**
     * Same arguments as loadBitmap; this variant keeps the original image rather than a sized
     * copy.
     */
    void loadBitmapOriginal(String location, BaseBitmapDownloadedCallback bitmapDownloadedCallback, int width, int height, Context context, @Nullable SuccessRequestListener listener);

    /**
     * Same arguments as loadBitmap; the result may be decoded at a reduced sample size.
     */
    void loadBitmapDownsampled(String location, BaseBitmapDownloadedCallback bitmapDownloadedCallback, int width, int height, Context context, @Nullable SuccessRequestListener listener);

    /**
     * Same arguments as loadBitmap; the width and height describe the target the result is meant
     * for.
     */
    void loadBitmapCallback(String location, BaseBitmapDownloadedCallback bitmapDownloadedCallback, int width, int height, Context context, @Nullable SuccessRequestListener listener);

    /**
     * Same arguments as loadBitmap; this variant prepares the result for display.
     */
    void loadBitmapWithPlaceholder(String location, BaseBitmapDownloadedCallback bitmapDownloadedCallback, int width, int height, Context context, @Nullable SuccessRequestListener listener);

    /**
     * Drops any request bound to the view so a late result is not drawn into a recycled view.
     */
    void clearTarget(View view);

    /**
     * Downloads avatar, caches it and then gives to callback
     * @param downloadedCallback to give result
     * @param location           to get avatar
     * @param login              account from which data is being loaded
     * @param email              as attribute used to construct various type of requests
     * @param inverseCache       to avoid using cache if image is thought to be non cached
     * @param listener           to subscribe on result
     */
    void downloadAvatar(BitmapDownloadedCallback downloadedCallback, String location, String login, @Nullable String email, boolean inverseCache, @Nullable SuccessRequestListener listener);

    /**
     * Loads bitmap into pointed ImageView
     *
     * @param location  can be given as a remote avatar url or local path
     * @param imageView is a target given bitmap will be pushed
     * @param bitmapDownloadedCallbackDelegate
     *                  is a callback which will be notified on result
     * @param strategy  downsampling to apply
     * @param placeholder shown while loading
     * @param error     shown on failure
     * @param context   context of this request
     * @param listener  to subscribe on result
     */
    void loadIntoView(String location, ImageView imageView, BitmapDownloadedCallbackDelegate bitmapDownloadedCallbackDelegate,
                      DownsampleStrategyWrapper strategy, int placeholder, int error, Context context, @Nullable SuccessRequestListener listener);

    /**
     * Displays avatar from specified location to given ImageView resource
     *
     * @param img      where to display
     * @param name     sender name
     * @param email    sender email
     * @param context  context of this request
     * @param listener to subscribe on result
     */
    void displayAvatar(ImageView img, String name, String email, Context context, @Nullable SuccessRequestListener listener);

    /**
     * Displays avatar with fallback from specified location to given ImageView resource
     *
     * @param imageView     - where to display
     * @param name          - sender name
     * @param email         - sender email
     * @param context       - context of this request
     * @param firstLetter   - first lettes of name or email
     * @param listener      - to subscribe on result
     */
    void displayAvatarWithFallback(ImageView imageView, String name, String email, Context context, String firstLetter, @Nullable SuccessRequestListener listener);

    /**
     * Displays account avatar using AvatarLoader
     *
     * @param screenConfig  - configuration of screen, on which avatars will be displayed, the config affects avatars sizes
     * @param name          - sender name
     * @param email         - sender email
     * @param context       - context of this request
     * @param isAvatarLoaded- photo is loaded listener
     */
    void displayScreenAvatar(ScreenConfig screenConfig, String name, String email, Context context, @Nullable SafeAvatarLoader.SuccessLoadListener isAvatarLoaded);

    /** Displays avatar from specified location to given ImageView resource */
    void displayAvatarMapped(ImageView img, String name, String email, Context context, BaseBitmapDownloadedCallback.Mapper callback, @Nullable SuccessRequestListener listener);

    /**
     * Loads content with the given options
     *
     * @param location      Can be given as a remote url or local path
     * @param callback      to give result
     * @param customOptions options applied to the request
     * @param context       context of this request to determine loader
     * @param listener      to subscribe on result
     */
    void loadWithOptions(String location, BaseBitmapDownloadedCallback callback, RequestOptions customOptions, Context context, @Nullable SuccessRequestListener listener);

    /**
     * Loads using cache settings from params; requestListener receives the raw request events and
     * listener receives the final data source.
     */
    void loadWithParams(String location, @NonNull ImageLoaderCacheParams params, RequestListener<Bitmap> requestListener, ImageLoader.SuccessRequestListener listener);

    /**
     * Loads through the given downloader; sourceSize is the requested size of the image.
     */
    void loadFromDownloader(Context context, BaseBitmapDownloadedCallback callback, String location, int sourceSize, ImageDownloader diskDownloader, @Nullable SuccessRequestListener listener);

    /**
     * Allows to download image of required size and place it in cache associated with this ImageLoader
     * @param context related to cache where image will be placed
     * @param callback to get answer on success or fail
     * @param location to get the image
     * @param width of the image that will be loaded
     * @param height of the image that will be loaded
     * @param diskDownloader that allows to download data from URL
     * @param listener to subscribe on result
     */
    void loadWithDownloader(Context context, BaseBitmapDownloadedCallback callback, String location, int width, int height, ImageDownloader diskDownloader, @Nullable SuccessRequestListener listener);

    /**
     * Warms the cache with an avatar; asStorage selects how the result is stored.
     */
    void preloadAvatar(String location, boolean asStorage, RequestListener<Bitmap> preloader);

    /**
     * Warms the cache with an arbitrary image; asStorage has the same meaning as in preloadAvatar.
     */
    void prefetchBitmap(String location, boolean asStorage, RequestListener<Bitmap> preloader);

    /**
     * Sets a picture shown in case some error occured or operation is in progress.
     */
    void setPlaceholder(int placeholder, ImageView imageView);

    /**
     * Implement to receive information of the done job
     */
    interface SuccessRequestListener {
        /**
         * @param source based on what the success is made
         * @see ImageDataSource for more info of what might it be
         */
        void onImageLoaded(@NonNull ImageDataSource source);
    }

    /**
     * Data sources related to doneness of ImageLoader action
     */
    enum ImageDataSource {
        /**
         * Data that is already on storage that is not contained in cache
         */
        LOCAL,
        /**
         *  Data that is being needed to download from the Internet
         */
        REMOTE,
        /**
         *  Data that is being resized before adding to disk cache.
         *  Get image after transformations steps like cropping or rotating.
         */
        DATA_DISK_CACHE,
        /**
         *  Resource which represent image that is being take from cache.
         *  Get raw image before transformations.
         */
        RESOURCE_DISK_CACHE,
        /**
         * Cached data
         */
        MEMORY_CACHE,
        /**
         * Unknown source or other (Loaded one of cache's source)
         */
        UNKNOWN
    }
}
