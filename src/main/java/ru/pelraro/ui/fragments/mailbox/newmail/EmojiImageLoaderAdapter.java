/*
 * Adapts the app's sticker image loader to the emoji library's `EmojiImageLoader` interface.
 * `loadStickerWithDimensions` loads into an `ImageView` target and reports the resolved size
 * before the image is shown. `loadSticker` loads a `BitmapDrawable` and passes the result or
 * failure to the caller's callback through a main-thread handler.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import github.ankushsachdeva.emojicon.EmojiImageLoader;

import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.StickersImageLoader;
import ru.pelraro.utils.Locator;

class EmojiImageLoaderAdapter implements EmojiImageLoader {

    private final StickersImageLoader imageLoader;
    /**
     * Bound to the main looper, so the listener results in `loadSticker` always reach the callback
     * on the main thread.
     */
    private final Handler handler;

    EmojiImageLoaderAdapter(Context context) {
        imageLoader = Locator.from(context).locate(ImageLoaderRepository.class).getStickersLoader();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadStickerWithDimensions(int maxWidth, int maxHeight, String url, ImageView imageView,
                                          @Nullable DimensionResolvedCallback dimensionCallback) {
        // The target shows the loaded sticker directly in the given view, with the size limited to
        // `maxWidth` by `maxHeight`.
        ImageViewTarget<StickersImageLoader.BitmapWithDimensions> target = new ImageViewTarget<StickersImageLoader.BitmapWithDimensions>(imageView) {

            @Override
            public void onResourceReady(@NonNull StickersImageLoader.BitmapWithDimensions resource,
                                        @Nullable Transition<? super StickersImageLoader.BitmapWithDimensions> transition) {
                if (dimensionCallback != null) {
                    // The size is reported before the superclass sets the resource, so the caller
                    // can size the view before the sticker appears.
                    dimensionCallback.onDimensionsResolved(resource.getSize());
                }

                super.onResourceReady(resource, transition);
            }

            @Override
            protected void setResource(@Nullable StickersImageLoader.BitmapWithDimensions resource) {
                // The loaded bitmap-with-size object is itself set as the view's drawable.
                getView().setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        };

        imageLoader.loadStickerInto(new ImageParameters(url), target, maxWidth, maxHeight);
    }

    @Override
    public void loadSticker(String url, final StickerLoadCallback callback, View view) {
        imageLoader.loadAsDrawable(new ImageParameters(url), new RequestListener<BitmapDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e,
                                        Object model,
                                        Target<BitmapDrawable> target,
                                        boolean isFirstResource) {
                // A failure is passed on by posting a call to the callback's `isCancelled`; with a
                // null callback nothing is posted.
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.isCancelled();
                        }
                    });
                }
                // Returning true tells Glide the listener has handled the event, so the target is
                // not updated on its own.
                return true;
            }

            @Override
            public boolean onResourceReady(final BitmapDrawable resource,
                                           Object model,
                                           Target<BitmapDrawable> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The drawable is handed to the callback on the main thread; it is
                            // captured through the final parameter.
                            callback.onStickerLoaded(resource);
                        }
                    });
                }
                return true;
            }
        });
    }
}
