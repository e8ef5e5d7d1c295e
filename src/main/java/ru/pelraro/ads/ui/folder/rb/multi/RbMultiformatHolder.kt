/*
 * Shows a multiformat banner built from rb extras. loadImage turns the current provider's rbExtras
 * into a FolderBannerModel, then passes it to the base holder's bind and to a disclaimer delegate.
 * When the tracking link's host contains vk.com, it also adds a tinted icon to the call-to-action
 * view, and on tablets with long descriptions it shows a button that opens the more-info dialog.
 * clearState undoes both extras, so a holder that is bound again starts without them.
 */
package ru.pelraro.ads.ui.folder.rb.multi

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.dpToPxInt
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter.FolderBannerModel
import ru.pelraro.ads.ui.folder.holders.DisclaimerDelegate
import ru.pelraro.ads.ui.folder.holders.MultiformatHolder
import ru.pelraro.ads.ui.folder.rb.RbHolder
import ru.pelraro.ads.ui.spToPx
import ru.pelraro.ads.utils.SystemUtils
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

class RbMultiformatHolder(
    itemView: View,
    actionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig
) : MultiformatHolder(
    itemView,
    actionListener,
    designConfig
), RbHolder {
    override fun isCompact(): Boolean = false
    override fun isExpanded(): Boolean = true
    private val disclaimerContainer: ViewGroup = itemView.findViewById<View>(R.id.d) as ViewGroup
    /**
     * The disclaimer label is bound without a trailing dot; the container is already looked up
     * above, and the lazy only wraps it.
     */
    private val disclaimerDelegate =
        DisclaimerDelegate(this, designConfig, lazy { disclaimerContainer }, addDotAfterLabel = false)

    private val actionButton: TextView = itemView.findViewById<View>(R.id.y) as TextView

    override fun clearState() {
        super<MultiformatHolder>.clearState()
        actionButton.visibility = View.GONE
        cta.setCompoundDrawables(null, null, null, null)
    }

    private fun bindActionIcon(bannerModel: FolderBannerModel) {
        // mutate gives this drawable its own state, so the color filter set below does not tint
        // other drawables loaded from the same resource.
        val drawable = ContextCompat.getDrawable(context, R.drawable.f) as Drawable
        val iconSize = spToPx(14, context)

        drawable.apply {
            mutate()
            setBounds(0, 0, iconSize, iconSize)
            colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.d), PorterDuff.Mode.SRC_IN)
        }
        cta.setCompoundDrawables(drawable, null, null, null)
        cta.compoundDrawablePadding = 6.dpToPxInt(context)

        // The extra button appears only on tablets whose description is longer than 50 characters:
        // 51 characters shows it, 50 does not. clearState hides it again.
        if (SystemUtils.isTablet(context) && bannerModel.description.length > 50) {
            actionButton.visibility = View.VISIBLE
            actionButton.setOnClickListener { bannerActionListener.onShowMoreInfoDialog(banner, bannerModel) }
        }

    }

    /**
     * True when the link parses to a URI whose host contains vk.com as a substring, so m.vk.com
     * also matches. A null link, or a URI without a host, gives false.
     */
    private fun isVkLink(trackingLink: String?): Boolean {
        return trackingLink?.let {
            Uri.parse(it).host?.contains(KEY_VK)
        } ?: false
    }

    override fun loadImage(loader: ImageLoader, downloader: ImageDownloader) {
        // Without extras or rbExtras nothing is bound, not even the disclaimer.
        val bannerExtras = banner.currentProvider.extras ?: return
        val rbExtras = bannerExtras.rbExtras ?: return

        val bannerModel = object : FolderBannerModel {
            override val domain get() = rbExtras.disclaimer
            override val title = rbExtras.title.orEmpty()
            override val description = rbExtras.description.orEmpty()
            // An empty or null callToAction falls back to a string resource.
            override val advertiser = if (TextUtils.isEmpty(rbExtras.callToAction))
                context.getString(R.string.g) else rbExtras.callToAction.orEmpty()
            override val iconUrl = rbExtras.ageRestrictions
            override val callToAction = rbExtras.imageUrl
        }

        super.bind(bannerModel, downloader, loader)
        disclaimerDelegate.bind(bannerModel)
        if (isVkLink(bannerExtras.trackingLink)) bindActionIcon(bannerModel)
    }

    companion object {
        private const val KEY_VK = "vk.com"
    }
}
