/*
 * View holder that shows a Facebook native ad in the folder banner layout. Its constructor finds
 * the ad-choices container and icon, makes the container wrap its height, rounds and styles the
 * icon, and applies the CTA font from the design config. bindAd fills the shared fields through
 * the base bind and puts an ad-options view into the container. It then registers the item,
 * description, CTA, icon and title, if present, as clickable on the ad, and sets an 8 dp right
 * margin on the label.
 */
package ru.pelraro.ads.ui.folder.facebook

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.AdExperimentHelper
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.AppCompatRoundedImageView
import ru.pelraro.ads.ui.dpToPxInt
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.NewBannerStylist
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.uikit.R as UikitR

class FacebookBannerHolder(itemView: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig)
    : BaseFolderBannerHolder(designConfig, itemView, actionListener) {

    private val iconView: AppCompatRoundedImageView
    private var adChoicesContainer: FrameLayout

    init {
        adChoicesContainer = itemView.findViewById(R.id.ad_choices_container)
        adChoicesContainer.layoutParams.apply {
            // Wrapping the height lets the container size itself to the options view added later.
            height = FrameLayout.LayoutParams.WRAP_CONTENT
            adChoicesContainer.layoutParams = this
        }
        iconView = itemView.findViewById(R.id.ad_icon)
        iconView.applyRoundedCorners()

        NewBannerStylist.styleRoundedIcon(this, iconView, designConfig)

        AdExperimentHelper.applyCtaFont(designConfig, cta)
    }

    private fun applyContainerMargin() {
        (label.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // 8 dp is turned into pixels for the current screen density.
            val margin = dpToPxInt(8, context)
            rightMargin = margin
            label.layoutParams = this
        }
    }

    fun bindAd(adDelegate: FacebookAdDelegate) {
        super.bind(adDelegate)
        adChoicesContainer.visibility = View.VISIBLE
        val viewFactory = adDelegate.viewFactory
        val nativeAdLayout = viewFactory.createNativeAdLayoutHolder(itemView)
        val adOptionsView = adDelegate.createAdOptionsView(adChoicesContainer.context, nativeAdLayout)
        adOptionsView.setIconColor(ContextCompat.getColor(adOptionsView.context, UikitR.color.ad_options_icon))
        with(adChoicesContainer) {
            // Nothing is removed first, so each bindAd call on the same holder adds one more
            // options view.
            addView(adOptionsView.view)
        }
        val clickableViews = mutableListOf<View>().apply {
            add(itemView)
            add(description)
            add(cta)
            add(iconView)
            // title can be null, so it is registered only when it exists.
            title?.let { add(it) }
        }
        adDelegate.registerClickableViews(itemView, iconView, clickableViews)
        applyContainerMargin()
    }
}
