package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;

/**
 * Lazy step: Glide's disk cache wrapper, to which each account registers its own cache.
 */
public class SetUpDiskCache extends SetUpServiceLazy<GlideDiskLruCacheWrapper> {

    protected SetUpDiskCache() {
        super(GlideDiskLruCacheWrapper.class);
    }

    @Override
    public GlideDiskLruCacheWrapper createService(MailApplication application) {
        return new GlideDiskLruCacheWrapper(application);
    }
}
