/*
 * Receives an AsyncThumbnailLoader result: a drawable, or null on failure, plus the thumbnail and
 * view the request was for.
 */
package ru.pelraro.filemanager.loaders;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ru.pelraro.filemanager.thumbsource.Thumbnail;

public interface ThumbnailLoadCallback {
    public void onThumbnailLoaded(@Nullable BitmapDrawable data,
                                  Thumbnail thumbnail,
                                  ImageView target);
}
