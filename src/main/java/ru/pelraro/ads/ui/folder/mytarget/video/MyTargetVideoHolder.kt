/*
 * Binds a video native ad into a folder banner row. bindAd sets the banner height and binds the
 * common views. It registers the clickable views and the MediaAdView with the ad and attaches the
 * disclaimer. It then sizes the media container from the configured banner width and the video
 * aspect ratio. Last, it posts a pass that finds ImageView children of the item root and moves
 * them beside the label. adImageView is made visible again on recycle and hidden on clearState.
 */
package ru.pelraro.ads.ui.folder.mytarget.video

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.my.target.nativeads.views.MediaAdView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.AdExperimentHelper
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.dpToPxInt
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.DynamicTextLinesHolder
import ru.pelraro.ads.ui.folder.MultiformatTextBinderDelegate
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.ads.ui.folder.holders.DisclaimerDelegate
import ru.pelraro.ads.ui.folder.mytarget.AnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

internal class MyTargetVideoHolder(itemView: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig) : BaseFolderBannerHolder(designConfig, itemView, actionListener), MyTargetHolder, DynamicTextLinesHolder {

    /**
     * Each view is looked up on first access and then cached, so a reused holder keeps the same
     * references.
     */
    private val ctaPanelLazy = lazy { rootView.findViewById<View>(R.id.e) }
    private val titleViewLazy = lazy { rootView.findViewById<TextView>(R.id.C) }
    private val mediaContainerLazy = lazy { rootView.findViewById<ViewGroup>(R.id.w) }
    private val mediaViewLazy = lazy { rootView.findViewById<MediaAdView>(R.id.x) }
    private val adChildrenContainerLazy = lazy { rootView.findViewById<ViewGroup>(R.id.d) }

    override val title
        get() = titleViewLazy.value

    /**
     * The CTA panel is the view whose text lines the multiformat text adjustment works on.
     */
    override val linesView: View?
        get() = ctaPanelLazy.value

    /**
     * This list is rebuilt on every access. registerViewForInteraction makes these views respond
     * for the ad.
     */
    private val bindableViews: List<View>
        get() {
            return arrayListOf(rootView, description, title, cta, label)
        }

    /*Sizes the media container from the banner content width and the video aspect ratio*/
    private fun adjustMediaWidth(ad: InteractedMyTargetAd) {
        mediaView?.let { media ->
            val mediaAspectRatio = media.mediaAspectRatio

            // The container width is banner width minus twice the padding dimension, times the
            // aspect ratio. For example, 328dp at density 2 gives 656px. Minus 2×16px that is 624,
            // and a ratio of 0.5 gives 312. Despite the variable's name, the result is assigned as
            // the container width.
            val selectBannerWidth = dpToPxInt(designConfig.bannersSize, context)
            val bannerContentMaxWidthPx = selectBannerWidth - context.resources.getDimension(R.dimen.g) * 2
            val mediaHeightForWidth = (bannerContentMaxWidthPx * mediaAspectRatio)

            mediaContainer?.let { mediaContainer ->
                val mediaContainerLayoutParams = mediaContainer.layoutParams
                mediaContainerLayoutParams.width = mediaHeightForWidth.toInt()

                // The ratio is sent with two decimals, so 1.777 becomes "1.78". String.format uses
                // the default locale, so the decimal separator can differ.
                MultiformatTextBinderDelegate.adjustTextLines(this@MyTargetVideoHolder, designConfig, ad.description)
                bannerActionListener.onBannerCustomAction(
                    banner,
                    BannerActionListener.CustomAction.VideoBind,
                    mapOf("ratio" to String.format("%.2f", mediaAspectRatio)
                    ))

                // The params are assigned back because changing their fields alone does not
                // request a new layout.
                mediaContainer.layoutParams = mediaContainerLayoutParams
            }
        }
    }

    private fun createDisclaimerDelegate(): DisclaimerDelegate {
        // adImageView is read through a lambda, so the delegate sees its current value at call
        // time rather than the null present at construction.
        return DisclaimerDelegate(this, designConfig, lazy { adChildrenContainer }, { adImageView }, false)
    }

    override fun bindAd(
        ad: InteractedMyTargetAd,
        imageDownloader: ImageDownloader,
        imageLoader: ImageLoader,
        logger: Logger,
        analyticsDelegate: AnalyticsDelegate
    ) {
        // Height is applied before the text binding and before the media sizing that follow.
        AdExperimentHelper.applyBannerHeight(context, this, designConfig, mediaContainer)
        bind(ad)
        if (designConfig.isShowClose) {
            closeIcon.visibility = View.VISIBLE
        }
        ad.registerViewForInteraction(rootView, bindableViews, mediaView)
        mediaView?.setBackgroundColor(ContextCompat.getColor(context, R.color.b))

        disclaimerDelegate.bind(ad)

        adjustMediaWidth(ad)
        // Positioning is posted so that it runs after layout, when measuredHeight values are
        // available.
        postPositionImage()
    }

    override fun unbind() {
        super.unbind()
        clearState()
    }

    private var adImageView: View? = null

    override fun onRecycle() {
        super.onRecycle()
        adImageView?.visibility = View.VISIBLE
    }

    override fun clearState() {
        super.clearState()
        adImageView?.visibility = View.INVISIBLE
    }

    private val adChildrenContainer: ViewGroup
        get() = adChildrenContainerLazy.value

    private val mediaContainer: ViewGroup?
        get() = mediaContainerLazy.value

    private val mediaView: MediaAdView?
        get() = mediaViewLazy.value

    private fun positionAdImage(holder: MyTargetVideoHolder) {
        // itemView must be a ViewGroup, or the cast throws. Every ImageView child is handled in
        // turn, and adImageView ends up holding the last one.
        val container = holder.itemView.let { it as ViewGroup }
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is ImageView) {
                holder.adImageView = child
                val labelLayoutParams = holder.label.layoutParams as MarginLayoutParams

                val imageView = child
                val imageLayoutParams = imageView.layoutParams as MarginLayoutParams
                // The left offset is the ad container's left margin plus 8dp. A missing
                // MarginLayoutParams counts as 0.
                imageLayoutParams.leftMargin = ((holder.adContainer.layoutParams  as? MarginLayoutParams)?.leftMargin ?: 0) + dpToPxInt(8, holder.context)
                imageLayoutParams.bottomMargin = ((holder.adContainer.layoutParams  as? MarginLayoutParams)?.bottomMargin ?: 0) + labelLayoutParams.bottomMargin
                // This centres the image on the label. An image 40px tall beside a 20px label
                // gives 10, which lowers the bottom margin by 10. translationY is negative, so it
                // moves the image up by that margin.
                val adImageHeightDiff = (imageView.measuredHeight - holder.label.measuredHeight) / 2
                imageLayoutParams.bottomMargin -= adImageHeightDiff
                imageView.layoutParams = imageLayoutParams
                imageView.translationX = imageLayoutParams.leftMargin.toFloat()
                imageView.translationY = -(imageLayoutParams.bottomMargin.toFloat())
            }
        }
    }

    private fun postPositionImage() {
        itemView.post {
            positionAdImage(this@MyTargetVideoHolder)
        }
    }

    /**
     * This is created at construction. The container is resolved lazily, so no view lookup happens
     * until the delegate needs it.
     */
    private val disclaimerDelegate = createDisclaimerDelegate()
}
