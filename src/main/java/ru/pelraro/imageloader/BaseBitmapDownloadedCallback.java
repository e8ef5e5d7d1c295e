package ru.pelraro.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide bitmap target that reports load start, success and failure to a shared
 * `ImageLoadStrategy`. On success it hands the bitmap to a delegate if one was given. Otherwise it
 * shows the mapper's drawable, and without either it falls back to the default `ImageView`
 * handling. Each extra constructor sets only one of delegate or mapper.
 */
public class BaseBitmapDownloadedCallback extends BitmapDownloadedCallback {
    @DrawableRes
    private int placeholderRes;

    @DrawableRes
    private int errorRes;

    @Nullable
    private Mapper mapper;

    @Nullable
    private BitmapDownloadedCallbackDelegate delegate;

    /**
     * Taken from the shared factory when the callback is created. `onLoadStarted` calls
     * `loadImage`, success calls `release` and failure calls `cancel`.
     */
    @NonNull
    protected final ImageLoadStrategy strategy = ImageLoadStrategyFactory.INSTANCE.getStrategy();

    public BaseBitmapDownloadedCallback(ImageView imageView) {
        super(imageView);
    }

    public BaseBitmapDownloadedCallback(ImageView imageView, @Nullable BitmapDownloadedCallbackDelegate delegate) {
        this(imageView);
        this.delegate = delegate;
    }

    public BaseBitmapDownloadedCallback(ImageView imageView, @NonNull Mapper mapper) {
        this(imageView);
        this.mapper = mapper;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        strategy.loadImage(this);
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The strategy is released before the result is dispatched, whichever of the three
        // branches handles it.
        strategy.release();
        // The delegate wins over the mapper. With a delegate set, the view is not touched here.
        if (delegate != null) {
            delegate.onBitmapReady(resource);
        } else if (mapper != null) {
            Drawable drawable = mapper.map(resource);
            // The mapped drawable replaces the view's content directly, so the Glide transition is
            // not applied.
            getView().setImageDrawable(drawable);
        } else {
            super.onResourceReady(resource, transition);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Without a delegate, the parent's failure handling shows `errorDrawable` in the view.
        strategy.cancel();
        if (delegate != null) {
            delegate.onLoadFailed(errorDrawable);
        } else {
            super.onLoadFailed(errorDrawable);
        }
    }

    public interface Mapper {
        Drawable map(Bitmap bitmap);
    }

    @Override
    public int getPlaceholderRes() {
        return placeholderRes;
    }

    @Override
    public int getErrorRes() {
        return errorRes;
    }

    /**
     * Sets the value returned by `getErrorRes`; it starts at 0.
     */
    public void setErrorRes(@DrawableRes int errorRes) {
        this.errorRes = errorRes;
    }
}
