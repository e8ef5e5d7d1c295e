/*
 * Supplies, through SetUpServiceLazy, an ImageParametersProvider that works from the application's
 * ContentResolver and the content URI of the disk cache provider.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.imageloader.ImageParametersProvider;
import ru.pelraro.imageloader.database.DiskCacheContentProvider;

class SetUpImageParametersProvider extends SetUpServiceLazy<ImageParametersProvider> {
    protected SetUpImageParametersProvider() {
        super(ImageParametersProvider.class);
    }
    @Override
    public ImageParametersProvider createService(MailApplication context) {
        return new ImageParametersProvider(context.getContentResolver(), DiskCacheContentProvider.CONTENT_URI);
    }
}
