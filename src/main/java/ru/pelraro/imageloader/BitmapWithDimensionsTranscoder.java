/*
 * Glide transcoder that turns a decoded `StickersImageLoader.BitmapWithDimensions` resource into a
 * `BitmapDrawable` resource, using the bitmap pool passed to the constructor.
 */
package ru.pelraro.imageloader;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class BitmapWithDimensionsTranscoder implements ResourceTranscoder<StickersImageLoader.BitmapWithDimensions, BitmapDrawable> {

    private final BitmapPool bitmapPool;

    public BitmapWithDimensionsTranscoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<StickersImageLoader.BitmapWithDimensions> bitmapWithDimensionsResource, @NonNull Options options) {
        // Wraps the same decoded object rather than building a new drawable. The pool is handed to
        // the new resource for use when it is released.
        return new BitmapDrawableResource(bitmapWithDimensionsResource.get(), bitmapPool);
    }
}
