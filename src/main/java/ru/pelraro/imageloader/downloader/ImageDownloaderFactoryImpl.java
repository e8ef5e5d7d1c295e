package ru.pelraro.imageloader.downloader;

import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageDownloaderFactory;

/**
 * Avatars and contact photos go through the account-aware avatar downloader; every other image is
 * read straight from its URL.
 */
public class ImageDownloaderFactoryImpl implements ImageDownloaderFactory {

    @Override
    public ImageDownloader createLocalDownloader() {
        return new DirectUrlImageDownloader();
    }

    @Override
    public ImageDownloader createBackupDownloader() {
        return new DirectUrlImageDownloader();
    }

    @Override
    public ImageDownloader createThumbnailDownloader() {
        return new DirectUrlImageDownloader();
    }

    @Override
    public ImageDownloader createRemoteDownloader() {
        return new DirectUrlImageDownloader();
    }

    @Override
    public ImageDownloader createHttpDownloader() {
        return new DirectUrlImageDownloader();
    }

    @Override
    public ImageDownloader createBannerDownloader() {
        return new DirectUrlImageDownloader();
    }

    @Override
    public ImageDownloader createAvatarDownloader() {
        return new AvatarDownloader();
    }

    @Override
    public ImageDownloader createContactDownloader() {
        return new AvatarDownloader();
    }

    @Override
    public ImageDownloader createStickersDownloader() {
        return new DirectUrlImageDownloader();
    }
}
