/*
 * Binds RB server banners into holders that are both FolderBannerHolder and RbHolder: it loads the
 * image, marks the holder visible and reports a PubNative event. Non-compact banners whose screen
 * shape does not suit them are skipped with onBannerUpdated instead. Missing-field info comes from
 * the injected provider.
 */
package ru.pelraro.ads.ui.folder.rb

import android.content.Context
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.AbstractBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.utils.SystemUtils
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

class RbBannerBinder<H>(context: Context,
                                  banner: FolderBanner,
                                  adAnalytics: AdAnalytics,
                                  logger: Logger,
                                  bannerVisibleListener: OnBannerVisibleListener,
                                  private val loadCompleteListener: OnAdLoadCompleteListener,
                                  private val imageDownloader: ImageDownloader,
                                  private val imageLoader: ImageLoader,
                                  private val missingInfoProvider: RbCommonMissingInfoProvider
) : AbstractBannerBinder<H>(context, banner, adAnalytics, logger, bannerVisibleListener)
        where H : FolderBannerHolder, H : RbHolder {

    private fun bindHolderAndReport() {
        holder?.loadImage(imageLoader, imageDownloader)

        holder?.let {
            notifyVisible(it)
        }
        reportAdEvent("PubNative", providerEntity.placementId)

        // An expanded banner whose image URL is an empty string triggers onBannerUpdated after
        // binding; a null URL does not.
        if (holder?.isExpanded() == true) {
            val imageUrlEmpty = providerEntity.extras
                    ?.rbExtras
                    ?.imageUrl
                    ?.isEmpty() == true
            if (imageUrlEmpty) {
                loadCompleteListener.onBannerUpdated(banner)
            }
        }
    }

    override fun onHolderBound(holder: H) {
        notifyVisible(holder)
    }

    override fun bindContent() {
        // A null holder compares false here and falls through to bindHolderAndReport, where every
        // holder call is skipped.
        if (holder?.isCompact() == false) {
            val isTablet = SystemUtils.isTablet(context)
            val isPortrait = SystemUtils.isPortrait(context)
            // The banner is skipped on a tablet in portrait or a phone in landscape. For example,
            // a tablet in landscape has isPortrait false and isTablet true, matches neither
            // clause, and so is bound.
            if (isPortrait && isTablet || !isPortrait && !isTablet) {
                loadCompleteListener.onBannerUpdated(banner)
                // skip holder setup & update screen
                return
            }
        }

        bindHolderAndReport()
    }

    /**
     * Computed on each read from the current provider's extras.
     */
    override val fieldsInfo: AbstractBannerBinder.MissingFieldsInfo
        get() = missingInfoProvider.getMissingFieldsInfo(
            providerEntity.extras)

    companion object
}
