package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.Command;

/**
 * Binds one email to an ImageLoader; every call forwards that email along with the caller's
 * arguments.
 */
public class AvatarLoader implements SafeAvatarLoader {
    private String email;
    private ImageLoader imageLoader;

    public AvatarLoader(String email, ImageLoader imageLoader) {
        this.email = email;
        this.imageLoader = imageLoader;
    }

    @Override
    public Command<?, ?> createLoadCommand(Context context) {
        return imageLoader.getLoadCommand(context);
    }

    @Override
    public Command<?, ?> createClearCommand(Context context) {
        return createLoadCommand(context);
    }

    /**
     * Load avatar bitmap, download if needed and display it in the view.
     */
    @Override
    public void loadIntoView(ImageView imageView, String fallbackTag, Context context, String pictureType, @Nullable ImageLoader.SuccessRequestListener successListener) {
        imageLoader.displayAvatarWithFallback(imageView, email, fallbackTag, context, pictureType, successListener);
    }

    /**
     * Returns the loader's loading count, not a drawable resource id, despite the method name.
     */
    @Override
    public int getPlaceholderRes() {
        return imageLoader.getLoadingCount();
    }

    /**
     * Load avatar bitmap, download if needed.
     * @param fallbackTag string for generating default image if not download in {@link ImageLoader}.
     * @param successListener called for success.
     */
    @Override
    public BitmapDrawable loadBitmapDrawable(String fallbackTag, Context context, @Nullable ImageLoader.SuccessRequestListener successListener) {
        // Version 0 is passed as the timestamp here, while loadVersionedDrawable passes the
        // caller's version.
        return imageLoader.getDrawableWithTimestamp(email, fallbackTag, context, 0,
                successListener);
    }

    @Override
    public BitmapDrawable loadCachedDrawable(String fallbackTag, Context context) {
        // Reads from disk only; no download is started here.
        return imageLoader.getDrawableFromDisk(email, fallbackTag, context);
    }

    /**
     * Load avatar bitmap, download if needed and display it in the view.
     * @param fallbackTag string for generating default image if not download in {@link ImageLoader}.
     * @param successListener called for success.
     */
    @Override
    public void loadAvatarIntoView(ImageView imageView, String fallbackTag, Context context, @Nullable ImageLoader.SuccessRequestListener successListener) {
        imageLoader.displayAvatar(imageView, email, fallbackTag, context, successListener);
    }

    /**
     * Load avatar bitmap, download if needed.
     * @param version avatar version.
     * @param fallbackTag string for generating default image if not download in {@link ImageLoader}.
     * @param successListener called for success.
     */
    @Override
    public BitmapDrawable loadVersionedDrawable(String fallbackTag, Context context, long version, @Nullable ImageLoader.SuccessRequestListener successListener) {
        return imageLoader.getDrawableWithTimestamp(email, fallbackTag, context, version, successListener);
    }

    /**
     * Load avatar bitmap, download if needed.
     * @param fallbackTag string for generating default image if not download in {@link ImageLoader}.
     * @param callback called for bitmap delivery.
     * @param successListener called for success.
     */
    @Override
    public void loadBitmapAsync(String fallbackTag, Context context, BaseBitmapDownloadedCallback callback, @Nullable ImageLoader.SuccessRequestListener successListener) {
        imageLoader.loadAvatarBitmap(email, fallbackTag, context, callback,
                successListener);
    }

    /**
     * Display parameters come from screenConfig instead of a target view.
     */
    @Override public void loadAvatarForScreen(ScreenConfig screenConfig, String fallbackTag, Context context, @Nullable SafeAvatarLoader.SuccessLoadListener successListener) {
        imageLoader.displayScreenAvatar(screenConfig, email, fallbackTag, context, successListener);
    }

    /**
     * Load avatar bitmap, download if needed and display it in the view.
     * The mapper turns the bitmap into the drawable that is shown.
     * @param fallbackTag string for generating default image if not download in {@link ImageLoader}.
     * @param mapper provide drawable for bitmap if needed.
     * @param successListener called for success.
     */
    @Override
    public void loadIntoViewMapped(ImageView imageView, String fallbackTag, Context context, BaseBitmapDownloadedCallback.Mapper mapper, @Nullable ImageLoader.SuccessRequestListener successListener) {
        imageLoader.displayAvatarMapped(imageView, email, fallbackTag, context, mapper, successListener);
    }

    /**
     * Only bitmap download.
     * @param fallbackTag string for generating default image if not download in {@link ImageLoader}.
     * @param forceUpdate true if need immediately load from web.
     * @param successListener called for success.
     */
    @Override
    public void downloadBitmap(BitmapDownloadedCallback bitmapLoaderListener, String pictureType, @Nullable String fallbackTag, boolean forceUpdate, @Nullable ImageLoader.SuccessRequestListener successListener) {
        // forceUpdate true asks for an immediate network load; pictureType is passed through as
        // given.
        imageLoader.downloadAvatar(bitmapLoaderListener, email, pictureType, fallbackTag, forceUpdate, successListener);
    }
}
