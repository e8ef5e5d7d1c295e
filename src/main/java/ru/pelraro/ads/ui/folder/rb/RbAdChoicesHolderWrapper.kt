/*
 * Wraps an RB banner holder and passes state, image loading and unbinding to it, while adding an
 * ad-choices icon in the shared item view. The compact and expanded flags are read once from the
 * wrapped holder at construction.
 */
package ru.pelraro.ads.ui.folder.rb

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ru.pelraro.ads.R
import ru.pelraro.ads.model.data.AdChoicesExtras
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.setSingleClickListener
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

class RbAdChoicesHolderWrapper<out H>(val holder: H) : FolderBannerHolder(
        holder.itemView, holder.bannerActionListener), RbHolder where H : FolderBannerHolder, H : RbHolder {

    /**
     * Found lazily on first use; a click sends onBannerVisible for the current banner to the
     * wrapped holder's action listener.
     */
    private val adChoicesContainer: FrameLayout by lazy {
        (holder.itemView.findViewById<View>(R.id.ad_choices_container) as FrameLayout).apply {
            setSingleClickListener {
                holder.bannerActionListener.onBannerVisible(banner)
            }
        }
    }

    private val compact = holder.isCompact()
    private val expanded = holder.isExpanded()

    /**
     * Keeps the icon hidden until loadImage finds extras again.
     */
    override fun clearState() {
        adChoicesContainer.visibility = View.GONE
        holder.clearState()
    }

    override fun loadImage(imageLoader: ImageLoader, imageDownloader: ImageDownloader) {
        // The wrapped holder loads from its own banner field, so the banner is copied over before
        // loading.
        holder.banner = banner
        holder.loadImage(imageLoader, imageDownloader)
        banner.currentProvider.getAdChoicesExtras()?.let { extras -> bindAdChoices(extras) }
    }

    private fun bindAdChoices(extras: AdChoicesExtras?) {
        with(adChoicesContainer) {
            // Views from a previous bind are cleared first because the item view is reused.
            removeAllViews()
            if (extras == null) {
                return
            }

            val imageView = ImageView(context).apply {
                adjustViewBounds = true
                setImageResource(holder.getPlaceholderResId())
                contentDescription = context.getString(R.string.ad_choices_description)
            }
            addView(imageView)
            visibility = View.VISIBLE
        }
    }


    override fun isCompact(): Boolean = compact

    override fun isExpanded(): Boolean = expanded

    override fun unbind() {
        holder.unbind()
    }
}
