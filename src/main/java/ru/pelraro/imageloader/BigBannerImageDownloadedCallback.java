/*
 * Banner image target that shows a caption text only when the image cannot be loaded. On success
 * it hides the caption and then shows the bitmap through the base class. On failure it shows the
 * caption, clears the image and cancels the load strategy. The caption is held weakly, so this
 * callback does not keep it alive, and each callback checks that it still exists.
 */
package ru.pelraro.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

public class BigBannerImageDownloadedCallback extends BaseBitmapDownloadedCallback {
    private WeakReference<TextView> captionView;

    public BigBannerImageDownloadedCallback(ImageView imageView, TextView captionView) {
        super(imageView);
        this.captionView = new WeakReference<>(captionView);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        TextView captionView = this.captionView.get();
        if (captionView != null) {
            captionView.setVisibility(View.GONE);
        }
        super.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        TextView captionView = this.captionView.get();
        if (captionView != null) {
            captionView.setVisibility(View.VISIBLE);
        }
        // The base failure handling is skipped, so no error drawable or delegate is used. The view
        // is left empty and only the strategy is told about the failure.
        getView().setImageDrawable(null);
        strategy.cancel();
    }
}
