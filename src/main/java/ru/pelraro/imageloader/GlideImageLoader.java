/*
 * Implements ImageLoader on top of Glide. Each load wraps a URL in ImageParameters tagged with
 * this loader's account and disk-cache type, pairs it with a downloader from the factory inside a
 * GlideModel, and hands it to one application-scoped RequestManager. Asynchronous loads into
 * callbacks, and preloads, record their Glide target in pendingTargets; the listener from
 * createLoadListener removes that target when the request finishes, and cancelRequests clears
 * whatever is left. Avatar loads build their URL through AvatarUrlCreator and add a cache
 * signature when UpdatedImagesInfo marks the avatar as updated. Blocking variants call
 * submit().get() and return null on failure, and the command getters return cache-maintenance
 * commands bound to the same account and disk cache.
 */
package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.imageloader.cache.MemoryCacheInfo;
import ru.pelraro.imageloader.cmd.ClearAvatarInCacheCmd;
import ru.pelraro.imageloader.cmd.RemoveCacheCommand;
import ru.pelraro.imageloader.cmd.RemoveRedundantImageParamsCommand;
import ru.pelraro.imageloader.models.GlideModel;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "GlideImageLoader")
public class GlideImageLoader implements ImageLoader {

    private final static Log logger = Log.getLog(GlideImageLoader.class);

    /**
     * Application context, used when decoding the placeholder bitmap that downloadAvatar hands to
     * its transition, and the error drawable after a failed screen avatar load.
     */
    private Context appContext;
    private final AvatarUrlCreator avatarUrlCreator;
    private final String accountName;
    /**
     * Edge length in pixels for avatar requests; getLoadingCount returns it, the display, download
     * and bitmap avatar methods pass it as the requested size, and loadAvatar uses it for blocking
     * loads.
     */
    private final int avatarSize;
    /**
     * Edge length used by displayScreenAvatar when the screen is wide or narrow, instead of the
     * full-size avatar URL.
     */
    private final int smallAvatarSize;
    /**
     * Default placeholder and error resources; downloadAvatar falls back to them when the callback
     * reports 0 for its own.
     */
    private final int placeholderResId;
    private final int errorResId;

    private GlideDiskLruCacheWrapper diskCache;
    private ImageDownloaderFactory downloaderFactory;
    private UpdatedImagesInfo updatedImagesInfo;

    private final RequestManager glideRequestManager;
    /**
     * Targets of in-flight tracked requests. Entries are added by the callers that start a request
     * and removed by request listeners, hence the synchronized wrapper. Requests started through
     * startAvatarRequest or displayScreenAvatar are never added, so cancelRequests does not reach
     * them.
     */
    private Set<Target> pendingTargets = Collections.synchronizedSet(new HashSet<>());

    /**
     * Set once in the constructor and stamped on the ImageParameters of most loads, so cached
     * files land in either the shared or the per-account cache area.
     */
    private GlideDiskLruCacheWrapper.DiskCacheType diskCacheType;
    private MemoryCacheInfo memoryCacheInfo;

    public GlideImageLoader(Context context,
                            GlideDiskLruCacheWrapper diskCache,
                            ImageDownloaderFactory downloaderFactory,
                            MemoryCacheInfo memoryCacheInfo,
                            int avatarSize,
                            int smallAvatarSize,
                            int placeholderResId,
                            int errorResId,
                            AvatarUrlCreator avatarUrlCreator,
                            String accountName,
                            UpdatedImagesInfo updatedImagesInfo) {
        appContext = context.getApplicationContext();
        // Binding to the application context ties requests to the application lifecycle, so they
        // are not paused or cleared when an Activity stops.
        glideRequestManager = Glide.with(context.getApplicationContext());
        this.diskCache = diskCache;
        this.downloaderFactory = downloaderFactory;
        this.avatarSize = avatarSize;
        this.smallAvatarSize = smallAvatarSize;
        this.placeholderResId = placeholderResId;
        this.avatarUrlCreator = avatarUrlCreator;
        this.accountName = accountName;
        this.errorResId = errorResId;
        this.memoryCacheInfo = memoryCacheInfo;
        // A null accountName selects the SHARED cache type; any non-null name, even an empty one,
        // selects ACCOUNT.
        this.diskCacheType = accountName == null ? GlideDiskLruCacheWrapper.DiskCacheType.SHARED :
                GlideDiskLruCacheWrapper.DiskCacheType.ACCOUNT;
        this.updatedImagesInfo = updatedImagesInfo;
    }

    /**
     * Builds the minimal parameters shared by the plain URL loads. The avatar paths construct
     * richer ImageParameters and set the same two fields themselves.
     */
    private ImageParameters createParameters(String url) {
        ImageParameters parameters = new ImageParameters(url);
        parameters.setDiskCacheType(diskCacheType);
        parameters.setAccount(accountName);
        return parameters;
    }

    /**
     * Decodes the resource again on every call, so each caller gets a fresh Bitmap.
     */
    private BitmapDrawable createErrorDrawable(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), errorResId);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private BitmapDrawable createPlaceholderDrawable(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), placeholderResId);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Example: with a screen width of 1080, a drawable 180 px wide gives 180 * 6 = 1080 <= 1080,
     * so it is small; at 181 px, 1086 > 1080, so it is big.
     */
    private boolean isSmallForScreen(BitmapDrawable drawable, ScreenConfig screenConfig) {
        // image is considered small if it is at least 6 times narrower than the screen
        return drawable.getMinimumWidth() * 6 <= screenConfig.getWidth();
    }

    /**
     * Blocking avatar fetch, so it must run off the main thread. It returns null when no URL can
     * be built or the load fails. The request is not tracked in pendingTargets.
     */
    @Nullable
    private BitmapDrawable fetchAvatarDrawable(String email, String senderName, int size, Context context, boolean fromCacheOnly,
                                               @Nullable SuccessRequestListener listener) {
        String url = null;
        // A size of -1 asks for the URL without a size; any other value is passed to
        // createUrlWithSize.
        if (size == -1) {
            url = avatarUrlCreator.createUrl(email, senderName);
        } else {
            url = avatarUrlCreator.createUrlWithSize(email, senderName, size);
        }
        // Both null and "" end the fetch here, before any Glide request is made.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            RequestOptions options = new RequestOptions()
                    .error(errorResId)
                    .placeholder(placeholderResId);
            // With onlyRetrieveFromCache the request fails instead of downloading when the avatar
            // is not cached; getDrawableFromDisk relies on this.
            if (fromCacheOnly) {
                options = options.onlyRetrieveFromCache(true);
            }

            ImageParameters parameters = new ImageParameters(url);
            parameters.setDiskCacheType(diskCacheType);
            parameters.setAccount(accountName);
            // get() blocks until Glide delivers the bitmap or throws; a failed load surfaces as
            // ExecutionException and ends up as a null return.
            bitmap = glideRequestManager
                    .asBitmap()
                    .apply(options)
                    .load(new GlideModel(parameters, downloaderFactory.createAvatarDownloader()))
                    .addListener(createLoadListener(listener))
                    .submit()
                    .get();
        } catch (InterruptedException | ExecutionException ignore) {
            logger.d("Avatar not loaded for url " + url);
        }
        if (bitmap != null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return null;
    }

    /**
     * Shared preload path. listener() replaces any listeners already on the builder, so it must
     * come before addListener; in the reverse order the tracking listener would be dropped and its
     * target would stay in pendingTargets.
     */
    private void preloadImage(String parameters, CacheStrategy cacheStrategy, boolean skipMemoryCache, RequestListener<Bitmap> listener, ImageDownloader downloader, @Nullable SuccessRequestListener successRequestListener) {
        ImageParameters imageParameters = createParameters(parameters);
        GlideModel glideModel = new GlideModel(imageParameters, downloader);
        // preload() returns the Target immediately, and that Target is what the load listener
        // later removes.
        pendingTargets.add(glideRequestManager
                .asBitmap()
                .load(glideModel)
                .apply(RequestOptions.diskCacheStrategyOf(cacheStrategy.toGlideCacheStrategy()).skipMemoryCache(skipMemoryCache))
                .listener(listener)
                .addListener(createLoadListener(successRequestListener))
                .preload());
    }

    /**
     * Network load through the HTTP downloader, scaled to widthPx by heightPx with the default
     * downsample strategy; the returned target is tracked until the listener fires.
     */
    @Override
    public void loadBitmap(final String resource, final BaseBitmapDownloadedCallback callback, int widthPx, int heightPx, Context context,
                           @Nullable SuccessRequestListener listener) {
        ImageParameters parameters = createParameters(resource);
        pendingTargets.add(glideRequestManager
                .asBitmap()
                .apply(new RequestOptions().override(widthPx, heightPx).downsample(DownsampleStrategyWrapper.DEFAULT.getGlideDownsampleStrategy()))
                .load(new GlideModel(parameters, downloaderFactory.createHttpDownloader()))
                .addListener(createLoadListener(listener))
                .into(callback));
    }

    /**
     * Same request shape as loadBitmap, but the bytes come from the local downloader.
     */
    @Override
    public void loadBitmapCached(final String resource, final BaseBitmapDownloadedCallback callback, int widthPx, int heightPx, Context context,
                                 @Nullable SuccessRequestListener listener) {
        ImageParameters parameters = createParameters(resource);
        pendingTargets.add(glideRequestManager
                .asBitmap()
                .apply(new RequestOptions().override(widthPx, heightPx).downsample(DownsampleStrategyWrapper.DEFAULT.getGlideDownsampleStrategy()))
                .load(new GlideModel(parameters, downloaderFactory.createLocalDownloader()))
                .addListener(createLoadListener(listener))
                .into(callback));
    }

    /**
     * Avatar of the standard size (avatarSize) with no fallback URL and no transition, using the
     * default error and placeholder.
     */
    @Override
    public void displayAvatar(ImageView imageView, String email, String senderName, Context context, @Nullable SuccessRequestListener listener) {
        loadAvatarIntoTarget(email, senderName, null, getLoadingCount(), new BitmapImageViewTarget(imageView), null,
                new RequestOptions().error(errorResId).placeholder(placeholderResId), listener);
    }

    /**
     * Blocking load through the HTTP downloader with Glide's default caching. Nothing restricts it
     * to cached data, so it can download. Any failure is logged and yields null.
     */
    @Nullable
    @Override
    public Bitmap getCachedBitmap(String uriStr, Context context) {
        ImageParameters parameters = createParameters(uriStr);
        try {
            return glideRequestManager
                    .asBitmap()
                    .load(new GlideModel(parameters, downloaderFactory.createHttpDownloader()))
                    .submit().get();
        } catch (ExecutionException | InterruptedException e) {
            logger.e("Image not loaded with uri " + uriStr);
        }
        return null;
    }

    /**
     * Sized load through the banner downloader, with no explicit downsample strategy.
     */
    @Override
    public void loadBitmapWithPlaceholder(final String resource, final BaseBitmapDownloadedCallback callback, int widthPx, int heightPx, Context context,
                                          @Nullable SuccessRequestListener listener) {
        ImageParameters parameters = createParameters(resource);
        pendingTargets.add(glideRequestManager
                .asBitmap()
                .apply(new RequestOptions().override(widthPx, heightPx))
                .load(new GlideModel(parameters, downloaderFactory.createBannerDownloader()))
                .addListener(createLoadListener(listener))
                .into(callback));

    }

    /**
     * Common avatar path. It resolves the URL, builds keyed parameters, adds the optional
     * transition, the update signature and the size override, then delegates to
     * startAvatarRequest.
     */
    protected void loadAvatarIntoTarget(String email, String senderName, String fallbackUrl, int size, BitmapImageViewTarget target, TransitionFactory<Bitmap> transitionFactory, RequestOptions requestOptions, @Nullable SuccessRequestListener listener) {

        // A non-null fallbackUrl is used as is, and the creator is not consulted.
        String url = fallbackUrl == null ? avatarUrlCreator.createUrlWithSize(email, senderName, size) : fallbackUrl;
        if (url == null) {
            // Сбрасываем картинку, если не смогли сформировать url для запроса аватара
            target.getView().setImageResource(requestOptions.getErrorId());
            return;
        }
        // Unlike createParameters, this carries email, name and size, which feed
        // parameters.getKey() for the update lookup.
        ImageParameters parameters = new ImageParameters(
                url,
                email,
                senderName,
                size,
                accountName
        );
        parameters.setDiskCacheType(diskCacheType);
        parameters.setAccount(accountName);
        RequestBuilder<Bitmap> requestBuilder = glideRequestManager
                .asBitmap();
        if (transitionFactory != null) {
            requestBuilder = requestBuilder.transition(GenericTransitionOptions.with(transitionFactory));
        }
        RequestOptions options = requestOptions;
        // When UpdatedImagesInfo reports a newer version for this key, its update time becomes the
        // request signature. Glide then treats it as a different cache entry, and the stale cached
        // avatar is not reused.
        if (updatedImagesInfo.isUpdated(parameters.getKey())) {
            options = requestOptions.signature(new ObjectKey(updatedImagesInfo.getUpdateTime(parameters.getKey())));
        }
        // -1 means no size was requested; otherwise override(size) asks for a size-by-size bitmap.
        if (size != -1) {
            options = options.override(size);
        }

        startAvatarRequest(target, options, listener, parameters, requestBuilder);
    }

    /**
     * Loads the URL string directly as a Uri, bypassing GlideModel and the downloaders.
     * DiskCacheStrategy.NONE keeps the result out of the disk cache, and the caller's downsample
     * strategy is applied.
     */
    public void loadUriIntoCallback(String url, BaseBitmapDownloadedCallback callback, DownsampleStrategyWrapper downsampleStrategy, int widthPx, int heightPx, Context context, @Nullable SuccessRequestListener listener) {
        pendingTargets.add(glideRequestManager
                .asBitmap()
                .apply(new RequestOptions()
                        .override(widthPx, heightPx)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .downsample(downsampleStrategy.getGlideDownsampleStrategy()))
                .load(Uri.parse(url))
                .addListener(createLoadListener(listener))
                .into(callback));
    }

    /**
     * Protected hook that issues the prepared avatar request with the avatar downloader. The
     * target is not added to pendingTargets.
     */
    protected void startAvatarRequest(BitmapImageViewTarget target, RequestOptions options, @Nullable SuccessRequestListener listener, ImageParameters parameters, RequestBuilder<Bitmap> requestBuilder) {
        requestBuilder
                .apply(options)
                .load(new GlideModel(parameters, downloaderFactory.createAvatarDownloader()))
                .addListener(createLoadListener(listener))
                .into(target);
    }

    /**
     * Sized load whose bytes come from whatever downloader the caller supplies, not one from the
     * factory.
     */
    @Override
    public void loadWithDownloader(Context context, BaseBitmapDownloadedCallback callback, String fullImageUrl, int widthPx, int heightPx, ImageDownloader downloader, @Nullable SuccessRequestListener listener) {
        logger.d("Load banner image url='" + fullImageUrl + "' width=" + widthPx + " height=" + heightPx);
        ImageParameters parameters = createParameters(fullImageUrl);
        pendingTargets.add(glideRequestManager
                .asBitmap()
                .apply(new RequestOptions().override(widthPx, heightPx))
                .load(new GlideModel(parameters, downloader))
                .addListener(createLoadListener(listener))
                .into(callback));
    }

    /**
     * Sized load through the contact downloader.
     */
    @Override
    public void loadBitmapForSize(final String resource, final BaseBitmapDownloadedCallback callback, int widthPx, int heightPx, Context context, @Nullable SuccessRequestListener listener) {
        ImageParameters parameters = createParameters(resource);
        pendingTargets.add(glideRequestManager
                .asBitmap()
                .apply(new RequestOptions().override(widthPx, heightPx))
                .load(new GlideModel(parameters, downloaderFactory.createContactDownloader()))
                .addListener(createLoadListener(listener))
                .into(callback));
    }

    /**
     * Blocking load of a caller-built model. It overwrites the model's cache type and account with
     * this loader's values before loading, so the caller's GlideModel is changed. Returns null on
     * failure.
     */
    @Override
    public BitmapDrawable getDrawableForModel(GlideModel glideModel, int widthPx, int heightPx, Context context, @Nullable SuccessRequestListener listener) {
        try {
            glideModel.getParameters().setDiskCacheType(diskCacheType);
            glideModel.getParameters().setAccount(accountName);
            Bitmap bitmap = glideRequestManager
                    .asBitmap()
                    .apply(new RequestOptions().override(widthPx, heightPx))
                    .load(glideModel)
                    .addListener(createLoadListener(listener))
                    .submit()
                    .get();
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (InterruptedException | ExecutionException ignore) {
            logger.d("Image not loaded with model " + glideModel);
            return null;
        }
    }

    /**
     * Like displayAvatar, but a non-null fallbackUrl replaces the URL the creator would build.
     */
    @Override
    public void displayAvatarWithFallback(ImageView imageView, String email, String senderName, Context context, String fallbackUrl, @Nullable SuccessRequestListener listener) {
        loadAvatarIntoTarget(email, senderName, fallbackUrl, getLoadingCount(), new BitmapImageViewTarget(imageView), null,
                new RequestOptions().error(errorResId).placeholder(placeholderResId), listener);
    }

    /**
     * Загружает изображение с заданными параметрами и возвращает его в RequestListener.
     */
    @Override
    public void loadWithParams(String url, @NonNull ImageLoaderCacheParams cacheParams,
                               RequestListener<Bitmap> listener, SuccessRequestListener requestListener) {
        // Uses the HTTP downloader, with the cache strategy and memory-cache skip taken from
        // cacheParams.
        ImageDownloader downloader = downloaderFactory.createHttpDownloader();
        preloadImage(url, cacheParams.getCacheStrategy(), cacheParams.getSkipMemoryCache(), listener, downloader, requestListener);
    }

    @Override
    public void preloadAvatar(String preloadImage, boolean skipMemoryCache, RequestListener<Bitmap> listener) {
        // Preloads through the local downloader with CacheStrategy.ALL.
        ImageDownloader downloader = downloaderFactory.createLocalDownloader();
        preloadImage(preloadImage, CacheStrategy.ALL, skipMemoryCache, listener, downloader, null);
    }

    /**
     * Clears every tracked target. Cleared requests report no outcome, so the set is emptied here.
     */
    @Override
    public void cancelRequests() {
        for (Target target : pendingTargets) {
            glideRequestManager.clear(target);
        }
        pendingTargets.clear();
    }

    /**
     * Applies the caller's RequestOptions unchanged to an HTTP-downloader load.
     */
    @Override
    public void loadWithOptions(String url, BaseBitmapDownloadedCallback callback, RequestOptions requestOptions, Context context, @Nullable SuccessRequestListener listener) {
        ImageParameters parameters = createParameters(url);
        pendingTargets.add(glideRequestManager
                .asBitmap()
                .apply(requestOptions)
                .load(new GlideModel(parameters, downloaderFactory.createHttpDownloader()))
                .addListener(createLoadListener(listener))
                .into(callback));
    }

    /**
     * Reports to the listener at least twice: first with the placeholder as a small avatar, then
     * with either the error drawable or the loaded avatar classified as small or big.
     */
    @Override
    public void displayScreenAvatar(ScreenConfig screenConfig, String email, String senderName, final Context context, @Nullable SafeAvatarLoader.SuccessLoadListener listener) {
        if (listener != null) {
            listener.onAvatarLoaded(new AvatarPicture.SmallAvatar(createPlaceholderDrawable(context)));
        }
        String url;
        // Wide and narrow screens get the small sized URL; other screens request the full-size
        // avatar.
        if (screenConfig.isWide() || screenConfig.isNarrow()) {
            logger.d("Use small avatar url");
            url = avatarUrlCreator.createUrlWithSize(email, senderName, smallAvatarSize);
        } else {
            logger.d("Use fullsize avatar url");
            url = avatarUrlCreator.createUrl(email, senderName);
        }
        // Without a URL the listener gets the error drawable, and no request is made.
        if (url == null) {
            logger.d("No url to load avatar");
            if (listener != null) {
                listener.onAvatarLoaded(new AvatarPicture.SmallAvatar(createErrorDrawable(context)));
            }
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(errorResId)
                .placeholder(placeholderResId);
        // A size of -1 marks an unsized request and is part of the parameters' key.
        ImageParameters parameters = new ImageParameters(
                url,
                email,
                senderName,
                -1,
                accountName
        );
        parameters.setDiskCacheType(diskCacheType);
        parameters.setAccount(accountName);
        // Same update-signature rule as in loadAvatarIntoTarget.
        if (updatedImagesInfo.isUpdated(parameters.getKey())) {
            options = options.signature(new ObjectKey(updatedImagesInfo.getUpdateTime(parameters.getKey())));
        }

        final SafeAvatarLoader.SuccessLoadListener finalListener = listener;
        // submit() is not tracked, and the returned future is discarded; the result reaches the
        // caller only through createAvatarListener.
        glideRequestManager
                .asBitmap()
                .apply(options)
                .load(new GlideModel(parameters, downloaderFactory.createAvatarDownloader()))
                .addListener(createAvatarListener(screenConfig, finalListener, context))
                .submit();
    }

    /**
     * Sized load through the remote downloader.
     */
    @Override
    public void loadBitmapDownsampled(final String resource, final BaseBitmapDownloadedCallback callback, int widthPx, int heightPx, Context context, @Nullable SuccessRequestListener listener) {
        ImageParameters parameters = createParameters(resource);
        pendingTargets.add(glideRequestManager
                .asBitmap()
                .apply(new RequestOptions().override(widthPx, heightPx))
                .load(new GlideModel(parameters, downloaderFactory.createRemoteDownloader()))
                .addListener(createLoadListener(listener))
                .into(callback));
    }

    @Override
    public void downloadAvatar(BitmapDownloadedCallback callback, String email, String senderName, @Nullable String fallbackUrl, boolean isCircleCrop, @Nullable SuccessRequestListener listener) {
        // A callback resource of 0 means none was given, so the loader's default is used instead.
        int placeholderRes = callback.getPlaceholderRes();
        if (placeholderRes == 0) {
            placeholderRes = placeholderResId;
        }
        int errorRes = callback.getErrorRes();
        if (errorRes == 0) {
            errorRes = errorResId;
        }
        // The transition factory receives the circle-crop flag and a freshly decoded bitmap of the
        // loader's default placeholder.
        loadAvatarIntoTarget(email, senderName, fallbackUrl, getLoadingCount(), callback,
                new RoundDrawableCrossFadeTransitionFactory(isCircleCrop, BitmapFactory.decodeResource(appContext.getResources(), placeholderResId)),
                new RequestOptions().error(errorRes).placeholder(placeholderRes), listener);
    }

    /**
     * Preloads through the HTTP downloader with CacheStrategy.ALL.
     */
    @Override
    public void prefetchBitmap(String resource, boolean skipMemoryCache, RequestListener<Bitmap> listener) {
        ImageDownloader downloader = downloaderFactory.createHttpDownloader();
        preloadImage(resource, CacheStrategy.ALL, skipMemoryCache, listener, downloader, null);
    }

    /**
     * Sized load through the backup downloader with default downsampling. Only the cache type is
     * set on these parameters.
     */
    @Override
    public void loadBitmapOriginal(String url, BaseBitmapDownloadedCallback callback, int widthPx, int heightPx, Context context, @Nullable SuccessRequestListener listener) {
        ImageParameters parameters = new ImageParameters(url);
        parameters.setDiskCacheType(diskCacheType);
        pendingTargets.add(glideRequestManager
                .asBitmap()
                .apply(new RequestOptions().override(widthPx, heightPx).downsample(DownsampleStrategyWrapper.DEFAULT.getGlideDownsampleStrategy()))
                .load(new GlideModel(parameters, downloaderFactory.createBackupDownloader()))
                .addListener(createLoadListener(listener))
                .into(callback));
    }

    /**
     * Standard-size avatar delivered into a caller-supplied callback target.
     */
    @Override
    public void loadAvatarBitmap(String email, String senderName, Context context, BaseBitmapDownloadedCallback callback, @Nullable SuccessRequestListener listener) {
        loadAvatarIntoTarget(email, senderName, null, getLoadingCount(), callback, null,
                new RequestOptions().error(errorResId).placeholder(placeholderResId), listener);
    }

    /**
     * Wraps the view and mapper in a callback target, then follows the standard avatar path.
     */
    @Override
    public void displayAvatarMapped(ImageView imageView, String senderEmail, String senderName, Context context, BaseBitmapDownloadedCallback.Mapper mapper, @Nullable SuccessRequestListener listener) {
        BaseBitmapDownloadedCallback callback = new BaseBitmapDownloadedCallback(imageView, mapper);
        loadAvatarIntoTarget(senderEmail, senderName, null, getLoadingCount(), callback, null,
                new RequestOptions().error(errorResId).placeholder(placeholderResId), listener);
    }

    /**
     * Tracking listener added to most requests. Both outcomes remove the target from
     * pendingTargets, and only success notifies the optional listener, with Glide's DataSource
     * mapped to the loader's own type.
     */
    private RequestListener<Bitmap> createLoadListener(@Nullable SuccessRequestListener listener) {
        return new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                pendingTargets.remove(target);
                // Returning false lets Glide still deliver the result to the target, so the view
                // or callback is updated as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                pendingTargets.remove(target);
                if (listener != null) {
                    listener.onImageLoaded(DataSourceMapper.toImageDataSource(dataSource));
                }
                return false;
            }
        };
    }

    /**
     * Listener used only by displayScreenAvatar. It classifies the loaded bitmap as a small or big
     * avatar and reports it.
     */
    private RequestListener<Bitmap> createAvatarListener(ScreenConfig screenConfig, @Nullable SafeAvatarLoader.SuccessLoadListener finalListener, Context context) {
        return new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                pendingTargets.remove(target);
                logger.d("Loading contact card avatar has failed");
                if (finalListener != null) {
                    // On failure the listener is called directly on the callback thread, with the
                    // error drawable built from the application context.
                    finalListener.onAvatarLoaded(new AvatarPicture.SmallAvatar(createErrorDrawable(appContext)));
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                pendingTargets.remove(target);
                // Without a listener there is no one to report to, so the bitmap is left to the
                // request alone.
                if (finalListener == null) {
                    return false;
                }
                BitmapDrawable contactCardDrawable = new BitmapDrawable(context.getResources(), resource);
                logger.d("Loaded avatar size " + contactCardDrawable.getMinimumHeight() + "x" + contactCardDrawable.getMinimumWidth());
                AvatarPicture avatarPicture;
                // Wide and narrow screens always get a small avatar; otherwise isSmallForScreen
                // decides.
                if (screenConfig.isNarrow() || screenConfig.isWide() || isSmallForScreen(contactCardDrawable, screenConfig)) {
                    logger.d("Loaded avatar is small");
                    avatarPicture = new AvatarPicture.SmallAvatar(contactCardDrawable);
                } else {
                    logger.d("Loaded avatar is big");
                    avatarPicture = new AvatarPicture.BigAvatar(contactCardDrawable);
                }
                // The result is posted to the main looper, so the listener runs on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finalListener.onAvatarLoaded(avatarPicture);
                    }
                });

                return false;
            }
        };
    }

    /**
     * Blocking avatar fetch at avatarSize; fromCacheOnly decides whether the network may be used.
     */
    @Nullable
    private BitmapDrawable loadAvatar(String senderEmail, String senderName, Context context, boolean fromCacheOnly, @Nullable SuccessRequestListener listener) {
        return fetchAvatarDrawable(senderEmail, senderName, avatarSize, context, fromCacheOnly, listener);
    }

    @Override
    public MemoryCacheInfo getMemoryCacheInfo() {
        return memoryCacheInfo;
    }

    @Override
    public Command<?, ?> getLoadCommand(Context context) {
        // Builds a ClearAvatarInCacheCmd over this account, disk cache and update info.
        return new ClearAvatarInCacheCmd(context, new ClearAvatarInCacheCmd.Params(accountName, diskCache, updatedImagesInfo));
    }

    @Override
    public void setPlaceholder(int placeholderResId, ImageView imageView) {
        // Loads the given resource as an animated GIF into the view.
        glideRequestManager
                .asGif()
                .load(placeholderResId)
                .into(imageView);
    }

    @Override
    public int getLoadingCount() {
        // Returns avatarSize, which the avatar methods use as the request size.
        return avatarSize;
    }

    @Override
    public BitmapDrawable getDrawableWithTimestamp(String senderEmail, String senderName, Context context, long dateTimestamp, @Nullable SuccessRequestListener listener) {
        // Blocking avatar load that may download.
        return loadAvatar(senderEmail, senderName, context, false, listener);
    }

    @Override
    public BitmapDrawable getDrawableFromDisk(String senderEmail, String senderName, Context context) {
        // Blocking avatar load restricted to cached data; it returns null when the avatar is not
        // cached.
        return loadAvatar(senderEmail, senderName, context, true, null);
    }

    @Override
    public void clearTarget(View target) {
        // Clearing by view cancels any request bound to it and releases its resource.
        glideRequestManager.clear(target);
    }

    @Override
    public void loadFromDownloader(Context context, BaseBitmapDownloadedCallback callback, String url, int size, ImageDownloader downloader, @Nullable SuccessRequestListener listener) {
        // Requests a square: size is used as both width and height.
        loadWithDownloader(context, callback, url, size, size, downloader, listener);
    }

    @Override
    public Command getPreloadCommand(Context context) {
        // Builds a RemoveRedundantImageParamsCommand for this disk cache and account.
        return new RemoveRedundantImageParamsCommand(context, new RemoveRedundantImageParamsCommand.Params(diskCache, accountName));
    }

    @Override
    public Command getClearCommand(Context context) {
        // Builds a RemoveCacheCommand scoped to this account's disk cache.
        return new RemoveCacheCommand(context, accountName, diskCache);
    }

    @Override
    public void loadIntoView(String url, ImageView imageView, BitmapDownloadedCallbackDelegate delegate, DownsampleStrategyWrapper strategy, int widthPx, int heightPx, Context context, @Nullable SuccessRequestListener listener) {
        // Wraps the view and delegate in a callback, then loads the Uri with the caller's
        // downsample strategy.
        loadUriIntoCallback(url, new BaseBitmapDownloadedCallback(imageView, delegate), strategy, widthPx, heightPx, context, listener);
    }

    @Override
    public void loadBitmapCallback(String url, BaseBitmapDownloadedCallback callback, int widthPx, int heightPx, Context context, @Nullable SuccessRequestListener listener) {
        // Uri load with the default downsample strategy into an existing callback.
        loadUriIntoCallback(url, callback, DownsampleStrategyWrapper.DEFAULT, widthPx, heightPx, context, listener);
    }
}
