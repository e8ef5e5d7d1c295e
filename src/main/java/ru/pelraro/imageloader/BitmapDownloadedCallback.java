/*
 * Glide target that draws a bitmap into an `ImageView` and also requires subclasses to give the
 * placeholder and error drawable resource ids.
 */
package ru.pelraro.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public abstract class BitmapDownloadedCallback extends BitmapImageViewTarget {

    public BitmapDownloadedCallback(ImageView imageView) {
        super(imageView);
    }

    public abstract int getPlaceholderRes();

    public abstract int getErrorRes();
}
