/*
 * Glide application module that sets the cache and tag options and registers a loading chain from
 * GlideModel to drawables. GlideModelLoaderFactory opens a GlideModel as an InputStream, which is
 * decoded to a BitmapWithDimensions and then transcoded to a BitmapDrawable. Both caches come from
 * Locator, so Glide shares the instances that the rest of the app resolves.
 */
package ru.pelraro.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.vk.superapp.R;

import java.io.InputStream;

import ru.pelraro.imageloader.BitmapWithDimensionsTranscoder;
import ru.pelraro.imageloader.BitmapWrapperDecoder;
import ru.pelraro.imageloader.GlideModelLoaderFactory;
import ru.pelraro.imageloader.StickersImageLoader;
import ru.pelraro.imageloader.models.GlideModel;
import ru.pelraro.utils.Locator;

@GlideModule
public class MailAppGlideModule extends AppGlideModule {

    /**
     * Builds Glide's standard Downsampler and StreamBitmapDecoder from its header parsers, pools
     * and display metrics, then wraps them in BitmapWrapperDecoder. Prepend puts this decoder
     * ahead of any decoder already registered for InputStream to BitmapWithDimensions.
     */
    private void registerBitmapDecoder(@NonNull Context context, @NonNull Glide glide, @NonNull com.bumptech.glide.Registry registry) {
        Downsampler downsampler = new Downsampler(registry.getImageHeaderParsers(),
                context.getResources().getDisplayMetrics(), glide.getBitmapPool(),
                glide.getArrayPool());
        StreamBitmapDecoder streamBitmapDecoder = new StreamBitmapDecoder(downsampler, glide.getArrayPool());
        registry.prepend(InputStream.class, StickersImageLoader.BitmapWithDimensions.class,
                new BitmapWrapperDecoder(streamBitmapDecoder, context.getResources(), glide.getBitmapPool()));
    }

    private void registerBitmapTranscoder(@NonNull Glide glide, @NonNull com.bumptech.glide.Registry registry) {
        registry.register(StickersImageLoader.BitmapWithDimensions.class, BitmapDrawable.class,
                new BitmapWithDimensionsTranscoder(glide.getBitmapPool()));
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide stores its requests on views under this id rather than the plain view tag, which
        // leaves setTag free for app code.
        ViewTarget.setTagId(R.id.glide_custom_view_target_tag);
        builder.setDiskCache(new MailInternalDiskCacheFactory(context));
        // The memory cache is the instance Locator holds, not one that Glide creates.
        builder.setMemoryCache(Locator.from(context).locate(MemoryCache.class));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull com.bumptech.glide.Registry registry) {
        registerBitmapTranscoder(glide, registry);
        registerBitmapDecoder(context, glide, registry);
        //for GlideModel
        registry.prepend(GlideModel.class, InputStream.class, new GlideModelLoaderFactory(context.getApplicationContext()));
        super.registerComponents(context, glide, registry);
    }
}
