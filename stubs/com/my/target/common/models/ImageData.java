// Stand-in for the maker's ad SDK class com.my.target.common.models.ImageData, members the app calls only.
package com.my.target.common.models;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public class ImageData {

    private final String url;
    private final int width;
    private final int height;
    @Nullable
    private Bitmap bitmap;

    private ImageData(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public static ImageData newImageData(String url, int width, int height) {
        return new ImageData(url, width, height);
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Set by the app once it has loaded the image itself. */
    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void useCache(boolean useCache) {
    }
}
