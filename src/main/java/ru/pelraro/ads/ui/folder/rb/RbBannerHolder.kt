/*
 * Fills a compact native banner cell from a provider's rb extras and loads its icon into a rounded
 * image view. The icon and call-to-action button are styled once, at construction. loadImage reads
 * the current provider's extras from the inherited banner, passes the texts to the base bind and
 * then asks the image loader for the icon. When the icon bitmap arrives, the banner design
 * experiment is applied using it. If the provider has no rb extras, nothing is bound or loaded.
 */
package ru.pelraro.ads.ui.folder.rb

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.request.transition.Transition
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.AdExperimentHelper
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.AppCompatRoundedImageView
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.NewBannerStylist
import ru.pelraro.ads.ui.folder.holders.NativeBannerHolder
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

class RbBannerHolder(
        itemView: View,
        actionListener: BannerActionListener,
        designConfig: AdConfiguration.DesignConfig
) : NativeBannerHolder(itemView, actionListener, designConfig), RbHolder {
    /**
     * These fixed values are reported through RbHolder, so this holder always reads as compact and
     * not expanded.
     */
    private val compact: Boolean = true
    private var expanded: Boolean = false
    private val iconView: AppCompatRoundedImageView = itemView.findViewById(R.id.ad_icon)

    init {
        iconView.applyRoundedCorners()
        NewBannerStylist.styleRoundedIcon(this, iconView, designConfig)
        AdExperimentHelper.applyCtaFont(designConfig, cta)
    }

    override fun loadImage(imageLoader: ImageLoader, imageDownloader: ImageDownloader) {
        banner.currentProvider.extras?.rbExtras?.let {rbExtras ->
            val titleText = rbExtras.title ?: ""
            val descriptionText = rbExtras.description ?: ""
            // A null or empty call to action falls back to the default string resource, so the
            // elvis branch is reached only with a non-empty value.
            val buttonText = if (TextUtils.isEmpty(rbExtras.callToAction)) {context.getString(R.string.ad_default_call_to_action) } else {rbExtras.callToAction ?: ""}
            val disclaimer = rbExtras.disclaimer
            val ageRestrictions = rbExtras.ageRestrictions

            // The base model's slots are filled as follows: advertiser gets the button text,
            // domain the disclaimer and iconUrl the age-restrictions text.
            super.bind(
                    object : BannersAdapter.FolderBannerModel {
                        override val title: String = titleText
                        override val description: String = descriptionText
                        override val advertiser: String = buttonText
                        override val domain: String? = disclaimer
                        override val iconUrl: String? = ageRestrictions
                    }
            )

            val bitmapDownloadedCallback: BaseBitmapDownloadedCallback = object : BaseBitmapDownloadedCallback(iconView) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    super.onResourceReady(resource, transition)
                    // This runs after the base callback handling, so the design experiment gets
                    // the decoded icon along with the container and button to restyle.
                    AdExperimentHelper.applyBannerDesign(designConfig, resource, adContainer, cta)
                }
            }
            bitmapDownloadedCallback.setErrorRes(R.drawable.ad_image_error)
            // The icon URL is read again from the banner's extras, and the requested size is the
            // icon view's height at the moment of the call.
            imageLoader.loadFromDownloader(context, bitmapDownloadedCallback, banner.currentProvider.extras?.rbExtras?.iconUrl,
                    iconView.height, imageDownloader, createImageLoadListener())

        }
    }

    override fun isCompact(): Boolean {
        return compact
    }

    override fun isExpanded(): Boolean {
        return expanded
    }
}
