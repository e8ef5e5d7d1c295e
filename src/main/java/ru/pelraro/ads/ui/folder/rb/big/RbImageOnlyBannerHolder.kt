/*
 * Binds a banner that shows only an image and an ad label, with none of the expand or about-button
 * behaviour. Like the expandable holder, clearState shows the loading view and onRecycle shows the
 * ad container. loadImage makes the ad visible first and then loads the image and label from the
 * provider's rb extras. It also supplies its own image-only placeholder drawable.
 */
package ru.pelraro.ads.ui.folder.rb.big

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.common.AdLabelDelegate
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.folder.rb.RbHolder
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

internal class RbImageOnlyBannerHolder(
    itemView: View,
    actionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig
) : FolderBannerHolder(itemView, actionListener), RbHolder {
    private val adContainer: ViewGroup = itemView.findViewById(R.id.ad_container)
    private val loadingContainer: View = itemView.findViewById(R.id.ad_loading_container)
    private val image: ImageView = itemView.findViewById(R.id.ad_image)
    private val adLabel: TextView = itemView.findViewById(R.id.ad_label)

    /**
     * Constant true, and it is what isExpanded reports; expanded is never assigned in this class,
     * so isCompact reports false.
     */
    private val expandable: Boolean = true
    private var expanded: Boolean = false

    init {
        if (designConfig.isShowClose) {
            closeIcon.isVisible = true
        }
    }

    override fun onRecycle() {
        super.onRecycle()
        loadingContainer.isVisible = false
        adContainer.isVisible = true
    }

    /**
     * isInvisible keeps the container's layout space while the loading view shows.
     */
    override fun clearState() {
        super.clearState()
        loadingContainer.isVisible = true
        adContainer.isInvisible = true
    }

    /**
     * With no rb extras, the ad container is still shown but no image or label is bound.
     */
    override fun loadImage(imageLoader: ImageLoader, imageDownloader: ImageDownloader) {
        onRecycle()
        setRootClickListener()
        val rbExtras = banner.currentProvider.extras?.rbExtras
        if (rbExtras != null) {
            val callback = BaseBitmapDownloadedCallback(image)
            // On a failed load the image shows rb_placeholder, which is separate from the drawable
            // getPlaceholderResId returns.
            callback.setErrorRes(R.drawable.rb_placeholder)
            imageLoader.loadWithDownloader(
                context,
                callback,
                rbExtras.imageUrl,
                image.width,
                image.height,
                imageDownloader,
                createImageLoadListener()
            )
            AdLabelDelegate.bindLabel(context, adLabel, true, rbExtras.ageRestrictions)
        }
    }

    override fun isExpanded(): Boolean = expandable
    override fun isCompact(): Boolean = expanded

    @DrawableRes
    override fun getPlaceholderResId(): Int = R.drawable.rb_image_only_placeholder
}
