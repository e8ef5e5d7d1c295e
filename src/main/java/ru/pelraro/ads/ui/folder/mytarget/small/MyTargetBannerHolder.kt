/*
 * Binds a MyTarget ad into a small banner row. Construction looks up the layout's views and styles
 * the icon card and CTA. bindAd registers the clickable views with the ad and applies the banner
 * design from the icon bitmap. It then posts an alignment step that runs after layout, taking an
 * ImageView child of the container as the ad choices view and fitting it into the corner.
 * clearState hides the icon and ad choices on unbind, and onRecycle shows them again.
 */
package ru.pelraro.ads.ui.folder.mytarget.small

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.my.target.nativeads.views.IconAdView
import com.my.target.nativeads.views.NativeAdContainer
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.AdExperimentHelper
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.dpToPxInt
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.NewBannerStylist
import ru.pelraro.ads.ui.folder.holders.NativeBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.AnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

class MyTargetBannerHolder(
    itemView: View,
    actionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig
) : NativeBannerHolder(itemView, actionListener, designConfig), MyTargetHolder {

    /**
     * Set only through setDescriptionView, which the posted alignment calls. adChoicesView stays
     * null until that alignment first runs.
     */
    private var descriptionView2: View? = null
    private val iconCard: CardView = itemView.findViewById(R.id.ad_icon)
    /**
     * Casts the root view, so a layout whose root is not a NativeAdContainer fails when the holder
     * is created.
     */
    private val nativeAdContainer: NativeAdContainer = itemView as NativeAdContainer
    private val titleView2: TextView = itemView.findViewById(R.id.nativeads_title)
    private val domainView: TextView = itemView.findViewById(R.id.nativeads_domain)
    private val ctaView3: TextView = itemView.findViewById(R.id.nativeads_call_to_action)
    private val mediaContainer: ViewGroup = itemView.findViewById(R.id.nativeads_ad_view)
    private val iconView: IconAdView = itemView.findViewById(R.id.nativeads_icon)

    init {
        NewBannerStylist.styleCardIcon(this, iconCard, designConfig)
        AdExperimentHelper.applyCtaFont(designConfig, cta)
    }

    /**
     * The ad container joins the clickable views only when the flag is true, which bindAd passes
     * when the ad has no domain.
     */
    private fun collectViews(withItemViewBaseWrapped: Boolean): List<View> = mutableListOf(
        title,
        description,
        cta,
        iconCard,
        label
    ).also {
        if (withItemViewBaseWrapped) {
            it.add(adContainer)
        }
    }

    private fun alignIconMargins(holder: MyTargetBannerHolder) {
        val count = holder.nativeAdContainer.childCount
        for (i in 0..count) {
            val child = holder.nativeAdContainer.getChildAt(i)
            // Each ImageView child is taken as the ad choices view; if there are several, the last
            // one found is kept.
            if (child is ImageView) {
                holder.setDescriptionView(child)

                holder.adChoicesView?.contentDescription =
                    child.context.getString(R.string.ad_choices_content_description)

                val params = child.layoutParams as ViewGroup.MarginLayoutParams
                params.rightMargin = holder.adContainer.paddingRight
                // Centres the icon against the label when the label is visible, otherwise against
                // the CTA. With paddingBottom 16, child height 40 and label height 20, the integer
                // result is 16 - (40 - 20) / 2 = 6.
                params.bottomMargin = holder.adContainer.paddingBottom -
                        if (holder.label.visibility == View.VISIBLE) {
                            (child.measuredHeight - holder.label.measuredHeight) / 2
                        } else {
                            (child.measuredHeight - holder.cta.measuredHeight) / 2
                        }
                child.layoutParams = params
                child.translationX = -params.rightMargin.toFloat()
                child.translationY = -params.bottomMargin.toFloat()

                val labelParams = holder.label.layoutParams as ViewGroup.MarginLayoutParams
                // Leaves room right of the label for the child's width plus 8 converted by
                // dpToPxInt.
                labelParams.rightMargin =
                    child.measuredWidth + 8.dpToPxInt(holder.context)
                holder.label.layoutParams = labelParams
            }
        }
    }

    /**
     * Undoes the hiding done in clearState.
     */
    override fun onRecycle() {
        super.onRecycle()
        iconCard.visibility = View.VISIBLE
        adChoicesView?.visibility = View.VISIBLE
    }

    override fun clearState() {
        super.clearState()
        // INVISIBLE keeps the views' space, so the row keeps its size while empty.
        iconCard.visibility = View.INVISIBLE
        adChoicesView?.visibility = View.INVISIBLE
    }

    override fun bindAd(
        ad: InteractedMyTargetAd,
        imageDownloader: ImageDownloader,
        imageLoader: ImageLoader,
        logger: Logger,
        analyticsDelegate: AnalyticsDelegate
    ) {
        // The base bind runs before registration and before the icon bitmap is read below.
        super.bind(ad)

        ad.registerViewForInteraction(rootView, collectViews(ad.domain.isNullOrEmpty()))

        // A missing drawable gives a null bitmap, but a drawable of another type makes the cast
        // throw.
        val drawable = iconView.imageView.drawable as BitmapDrawable?
        val imageBitmap = drawable?.bitmap

        AdExperimentHelper.applyBannerDesign(designConfig, imageBitmap, adContainer, cta)

        // Alignment reads measured sizes, so it cannot run until the new content has been laid
        // out.
        alignIconAfterLayout()
    }

    override fun unbind() {
        super.unbind()

        clearState()
    }

    private fun alignIconAfterLayout() {
        val holder = this
        // Posting to the item view's queue runs the alignment after the pending layout pass, when
        // the measured heights are set.
        itemView.post((Runnable {
            alignIconMargins(holder)
        }))
    }

    /**
     * The base holder's view properties map onto this layout's own views.
     */
    override val adContainer: ViewGroup
        get() = mediaContainer

    override val cta: TextView
        get() = ctaView3

    override val adChoicesView: View?
        get() = descriptionView2

    fun setDescriptionView(view: View?) {
        descriptionView2 = view
    }

    /**
     * The description slot is filled by the domain text view.
     */
    override val description: TextView
        get() = domainView

    override val title: TextView
        get() = titleView2
}
