/*
 * Lazily registers a ContentProviderSource, built from the application context, as the
 * ThumbnailSource service.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.filemanager.loaders.AsyncThumbnailLoaderImpl;
import ru.pelraro.filemanager.thumbsource.ContentProviderSource;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.imageloader.DownsampleStrategyWrapper;

public class SetUpThumbnailSource extends SetUpServiceLazy<ThumbnailSource> {
    @Override
    public ThumbnailSource createService(MailApplication application) {
        // Before building the source, sets CENTER_OUTSIDE downsampling on the loader instance
        // obtained from getInstance. This side effect happens only when the lazy initialiser runs,
        // not during setUp.
        AsyncThumbnailLoaderImpl
                .getInstance(application)
                .setDownsampleStrategy(DownsampleStrategyWrapper.CENTER_OUTSIDE);
        return new ContentProviderSource(application.getApplicationContext());
    }

    protected SetUpThumbnailSource() {
        super(ThumbnailSource.class);
    }
}
