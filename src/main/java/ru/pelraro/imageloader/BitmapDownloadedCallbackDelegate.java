package ru.pelraro.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives the loaded bitmap or the failure in place of the `ImageView` when passed to
 * `BaseBitmapDownloadedCallback`, which then leaves showing the result to this delegate.
 */
public interface BitmapDownloadedCallbackDelegate {
    void onBitmapReady(@NonNull Bitmap resource);

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
