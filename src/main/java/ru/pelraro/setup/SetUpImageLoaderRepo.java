/*
 * Supplies ImageLoaderRepositoryImpl under the ImageLoaderRepository type through
 * SetUpServiceLazy, built from the application alone; the factory places this step after Glide.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.ImageLoaderRepositoryImpl;

public class SetUpImageLoaderRepo extends SetUpServiceLazy<ImageLoaderRepository> {
    public SetUpImageLoaderRepo() {
        super(ImageLoaderRepository.class);
    }

    @Override
    public ImageLoaderRepository createService(MailApplication context) {
        return new ImageLoaderRepositoryImpl(context);
    }
}
