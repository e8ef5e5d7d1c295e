/*
 * Binds a myTarget multiformat ad into the shared multiformat banner holder and positions the ad
 * choices image next to the text block. bindAd fills the common views and the disclaimer.
 * bindContent registers the clickable views with the ad, then posts a layout pass. That pass
 * stores the first ImageView child in choicesImage and sets its margins and translation from the
 * text block and the choices container. choicesImage is shared with the disclaimer delegate, shown
 * on recycle and hidden on clearState.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.holders.DisclaimerDelegate
import ru.pelraro.ads.ui.folder.holders.MultiformatHolder
import ru.pelraro.ads.ui.folder.mytarget.AnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

internal class MyTargetMultiformatHolder(
    itemView: View,
    actionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig
) : MultiformatHolder(itemView, actionListener, designConfig),
    MyTargetHolder {

    /**
     * Resolved on first access instead of at construction; the delegated properties further down
     * read these.
     */
    private val adChildrenLazy = lazy { rootView.findViewById<ViewGroup>(R.id.d) }
    private val adChoicesLazy = lazy { rootView.findViewById<View>(R.id.a) }

    /**
     * Built at construction, before any layout pass has found the image. It therefore reads
     * choicesImage through a lambda at call time and receives the container wrapped in lazy.
     */
    private val disclaimerDelegate = createDisclaimerDelegate()

    /**
     * Null until a posted layout pass finds an ImageView child. It stays null if there is none,
     * and onRecycle and clearState then change nothing.
     */
    private var choicesImage: View? = null

    /**
     * bindContent registers each of these views for interaction. disclaimerView is resolved lazily
     * on the first call.
     */
    private fun getClickableViews(): List<View> {
        return arrayListOf(
            rootView,
            description,
            title,
            cta,
            adImage,
            disclaimerView
        )
    }

    private fun createDisclaimerDelegate() = DisclaimerDelegate(
        holder = this,
        designConfig = designConfig,
        adContainer = lazy { adChildrenContainer },
        adChoicesViewProvider = { choicesImage },
        addDotAfterLabel = false
    )

    // Finds the ad choices image among the item's children and aligns it with the ad choices container.
    private fun layoutChoicesImage(holder: MyTargetMultiformatHolder) {
        // The item view must be a ViewGroup, or this cast throws.
        val viewGroup = holder.itemView as ViewGroup
        val childCount = viewGroup.childCount
        // Only the first ImageView child is handled, since the method returns right after it. If
        // no child matches, nothing changes.
        for (i in 0..childCount) {
            val childAt = viewGroup.getChildAt(i)
            if (childAt is ImageView) {
                holder.choicesImage = childAt
                val adChoicesContainer = holder.adChoicesContainer
                adChoicesContainer.layoutParams.let {
                    // The container height becomes the image's content height: a measured height
                    // of 48 with paddings of 8 and 8 gives 32. measuredHeight is 0 until the image
                    // has been measured.
                    it.height = childAt.measuredHeight - childAt.paddingBottom - childAt.paddingTop
                    adChoicesContainer.layoutParams = it
                }
                val layoutParams = childAt.layoutParams as MarginLayoutParams
                val translationX: Float
                // Image-left uses left margins and a positive shift. Otherwise right margins are
                // used with a negative shift. For example, margins of 16 and 4 give a margin of 20
                // and a translationX of 20f, or -20f on the right side.
                if (holder.designConfig.isMultiformatImageLeft) {
                    layoutParams.leftMargin =
                        ((holder.adTextContainer.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) +
                            ((holder.adChoicesContainer.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
                    translationX = layoutParams.leftMargin.toFloat()
                } else {
                    layoutParams.rightMargin =
                        ((holder.adTextContainer.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) +
                            ((holder.adChoicesContainer.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
                    translationX = -layoutParams.rightMargin.toFloat()
                }
                // Bottom margins are summed the same way, and translationY is their negated sum,
                // which moves the image up. Any layout params that are not MarginLayoutParams
                // count as 0.
                layoutParams.bottomMargin =
                    ((holder.adTextContainer.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) +
                        ((holder.adChoicesContainer.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                childAt.layoutParams = layoutParams
                childAt.translationX = translationX
                childAt.translationY = -layoutParams.bottomMargin.toFloat()
                return
            }
        }
    }

    /**
     * Shows the choices image again after the shared recycle step.
     */
    override fun onRecycle() {
        super.onRecycle()
        choicesImage?.visibility = View.VISIBLE
    }

    /**
     * Hides the choices image after the shared reset while keeping its layout space; a later
     * onRecycle shows it again.
     */
    override fun clearState() {
        super.clearState()
        choicesImage?.visibility = View.INVISIBLE
    }

    /**
     * The shared bind runs first, then the disclaimer delegate binds the same ad.
     */
    override fun bindAd(
        ad: InteractedMyTargetAd,
        imageDownloader: ImageDownloader,
        imageLoader: ImageLoader,
        logger: Logger,
        analyticsDelegate: AnalyticsDelegate
    ) {
        super.bind(ad, imageDownloader, imageLoader)
        disclaimerDelegate.bind(ad)
    }

    /**
     * The model must be an InteractedMyTargetAd; any other model makes this cast throw
     * ClassCastException.
     */
    override fun bindContent(model: BannersAdapter.FolderBannerModel) {
        super.bindContent(model)
        (model as InteractedMyTargetAd).apply {
            registerViewForInteraction(
                root = rootView,
                interactionViews = getClickableViews()
            )
        }
        // Positioning the choices image comes after registration, as a posted task rather than at
        // once.
        scheduleLayout()
    }

    private val adChildrenContainer: ViewGroup
            by adChildrenLazy

    private val adChoicesContainer: View
            by adChoicesLazy

    // The disclaimer text the disclaimer delegate fills in.
    private val disclaimerView: View by lazy { itemView.findViewById(R.id.G) }

    // The block holding the ad's texts, whose margins the ad choices image follows.
    private val adTextContainer: View
        get() = adContainer

    private fun scheduleLayout() {
        // post defers the pass to a later turn of the UI thread's message queue. The holder passes
        // itself, so choicesImage is set on this instance.
        itemView.post { layoutChoicesImage(this) }
    }

}
