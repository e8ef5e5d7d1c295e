/*
 * Fills a large rb banner cell with texts from the current provider's rb extras and loads its main
 * image instead of an icon. The close icon is shown at construction when the design config asks
 * for it. loadImage binds through the base folder holder, hides the error text, and then passes
 * both the image view and the error view to a big-banner callback for the download. Without rb
 * extras, nothing is bound or loaded.
 */
package ru.pelraro.ads.ui.folder.rb.big

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.ads.ui.folder.rb.RbHolder
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.BigBannerImageDownloadedCallback
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import android.text.TextUtils

class RbBigBannerHolder(
        itemView: View,
        actionListener: BannerActionListener,
        designConfig: AdConfiguration.DesignConfig
) : BaseFolderBannerHolder(designConfig, itemView, actionListener), RbHolder {
    /**
     * Reported through RbHolder as not compact and expanded, the opposite of the compact banner
     * holder.
     */
    private var compact: Boolean = false
    private val expanded: Boolean = true

    private val errorText: TextView = itemView.findViewById(R.id.error_text)
    private val adImage: ImageView = itemView.findViewById(R.id.ad_image)

    init {
        // This only makes the close icon visible; when the flag is off, the layout's own
        // visibility is left unchanged.
        if (designConfig.isShowClose) {
            closeIcon.visibility = View.VISIBLE
        }
    }

    override fun loadImage(imageLoader: ImageLoader, imageDownloader: ImageDownloader) {
        banner.currentProvider.extras?.rbExtras?.let {rbExtras ->
            val titleText = rbExtras.title ?: ""
            // The description falls back to the title and then to an empty string, so an ad with
            // only a title still shows text in both places.
            val descriptionText = rbExtras.description ?: rbExtras.title ?: ""
            val buttonText = if (TextUtils.isEmpty(rbExtras.callToAction)) {context.getString(R.string.ad_default_call_to_action) } else {rbExtras.callToAction ?: ""}
            val disclaimer = rbExtras.disclaimer
            val ageRestrictions = rbExtras.ageRestrictions

            super.bind(
                    object : BannersAdapter.FolderBannerModel {
                        override val title: String = titleText
                        override val description: String = descriptionText
                        override val advertiser: String = buttonText
                        override val domain: String? = disclaimer
                        override val iconUrl: String? = ageRestrictions
                    }
            )
            // Hidden before each load so that a reused cell starts without error text; the
            // callback receives this same view.
            errorText.visibility = View.GONE

            val  bitmapDownloadedCallback: BaseBitmapDownloadedCallback = BigBannerImageDownloadedCallback(
                    adImage,
                    errorText
            )
            bitmapDownloadedCallback.setErrorRes(R.drawable.ad_image_error)
            // Loads imageUrl, not iconUrl, sized by the ad image view's current height.
            imageLoader.loadFromDownloader(context, bitmapDownloadedCallback, banner.currentProvider.extras?.rbExtras?.imageUrl,
                    adImage.height, imageDownloader, createImageLoadListener())
        }
    }

    override fun isCompact(): Boolean {
        return compact
    }

    override fun isExpanded(): Boolean {
        return expanded
    }
}
