/*
 * The contract a banner holder implements so the binder can fill it with a loaded ad and hand it
 * the image loaders, logger and analytics delegate.
 */
package ru.pelraro.ads.ui.folder.mytarget

import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

interface MyTargetHolder {
    fun bindAd(
        ad: InteractedMyTargetAd,
        imageDownloader: ImageDownloader,
        imageLoader: ImageLoader,
        logger: Logger,
        analyticsDelegate: AnalyticsDelegate
    )
}
