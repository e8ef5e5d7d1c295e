/*
 * Creates one ImageDownloader per image kind; GlideImageLoader picks the kind per call and wraps
 * the result in a GlideModel.
 */
package ru.pelraro.imageloader;

public interface ImageDownloaderFactory {

    ImageDownloader createLocalDownloader();

    ImageDownloader createBackupDownloader();

    ImageDownloader createThumbnailDownloader();

    ImageDownloader createRemoteDownloader();

    ImageDownloader createHttpDownloader();

    ImageDownloader createBannerDownloader();

    ImageDownloader createAvatarDownloader();

    ImageDownloader createContactDownloader();

    ImageDownloader createStickersDownloader();
}
