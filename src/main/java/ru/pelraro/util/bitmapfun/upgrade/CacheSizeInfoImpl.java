/*
 * Reports the image loader's memory cache size and the mail cache's total size, looking both up
 * through the application on each call.
 */
package ru.pelraro.util.bitmapfun.upgrade;

import android.content.Context;

import ru.pelraro.MailApplication;
import ru.pelraro.imageloader.CacheSizeInfo;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.utils.Locator;

public class CacheSizeInfoImpl implements CacheSizeInfo {

    public static CacheSizeInfo create(Context context) {
        return new CacheSizeInfoImpl(context);
    }

    private final MailApplication application;

    public CacheSizeInfoImpl(Context context) {
        // Requires the application object to be a MailApplication; any other type fails here with
        // a ClassCastException.
        this.application = (MailApplication) context.getApplicationContext();
    }

    @Override
    public long getMemoryCacheSize() {
        return Locator.from(application).locate(ImageLoaderRepository.class).getMemoryCacheSize();
    }

    @Override
    public int getMailCacheSize() {
        return application.getDataManager().getMailCache().sizeAll();
    }

}
