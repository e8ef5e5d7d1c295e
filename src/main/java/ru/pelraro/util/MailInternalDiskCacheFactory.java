/*
 * Glide disk cache factory that hands back the GlideDiskLruCacheWrapper resolved from Locator. It
 * keeps only the application context, so holding the factory does not retain an activity or other
 * short-lived context.
 */
package ru.pelraro.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.cache.DiskCache;

import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.utils.Locator;

public class MailInternalDiskCacheFactory implements DiskCache.Factory {

    private final Context appContext;

    MailInternalDiskCacheFactory(Context context) {
        appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public DiskCache build() {
        return Locator.from(appContext).locate(GlideDiskLruCacheWrapper.class);
    }
}
