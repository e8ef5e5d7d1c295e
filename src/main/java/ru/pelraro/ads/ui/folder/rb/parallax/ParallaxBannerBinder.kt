/*
 * Binds a ParallaxBannerHolder for one folder banner. Each content bind loads the parallax image
 * through the holder and reports the holder visible, and a newly bound holder is reported visible
 * too. Detaching releases the holder's image from the loader; onDetach itself does nothing.
 */
package ru.pelraro.ads.ui.folder.rb.parallax

import android.content.Context
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.ImagePreLoader
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.AbstractBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

class ParallaxBannerBinder(
    context: Context,
    banner: FolderBanner,
    adAnalytics: AdAnalytics,
    logger: Logger,
    bannerVisibleListener: OnBannerVisibleListener,
    private val imageLoader: ImageLoader,
    private val imagePreLoader: ImagePreLoader,
    private val settingsProvider: ParallaxSettingsProvider
) : AbstractBannerBinder<ParallaxBannerHolder>(context, banner, adAnalytics, logger, bannerVisibleListener) {

    override fun bindContent() {
        holder?.run {
            bindParallax(imageLoader, settingsProvider)
            notifyVisible(this)
        }
    }

    override fun detachHolder() {
        // Clears the image, so a later bind loads it again even when the URL is unchanged.
        holder?.releaseImage(imageLoader)
    }

    override fun onHolderBound(holder: ParallaxBannerHolder) {
        notifyVisible(holder)
    }

    override fun onDetach() {}

}
