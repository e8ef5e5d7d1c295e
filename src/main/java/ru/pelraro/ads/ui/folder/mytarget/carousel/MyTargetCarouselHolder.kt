/*
 * Binds a myTarget native carousel ad into a folder banner row: it trims and patches the promo
 * cards, optionally preloads their images, then sets up a card recycler, a page-indicator strip,
 * scroll analytics and fading controls. Control runs bindAd → prepareCards → bindCards, either
 * directly or from the CardsImagesLoader preload callback. bindCards installs a scroll listener
 * that drives control visibility, indicator highlighting, analytics and image loading. The calls
 * share state: canScrollLeft/canScrollRight for onSwipe, plus autoScrollJob, scrollAnalytics and
 * imagesLoader, which unbind cancels or nulls so a late preload callback no longer binds.
 * clearState and onRecycle switch between the loading container and the ad container.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.my.target.nativeads.banners.NativePromoCard
import com.my.target.nativeads.views.MediaAdView
import com.my.target.nativeads.views.PromoCardRecyclerView
import com.my.target.nativeads.views.PromoCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.AdExperimentHelper
import ru.pelraro.ads.R
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.dpToPxInt
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannerActionListener.CustomAction
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.ads.ui.folder.holders.DisclaimerDelegate
import ru.pelraro.ads.ui.folder.mytarget.AnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

/**
 * carouselConfig caps the card count (maxCardsAmount), controls image preloading
 * (initialPreloadAmount, preloadInterval) and sets the delay before the demo scroll.
 */
internal class MyTargetCarouselHolder(
        itemView: View,
        private val actionListener: BannerActionListener,
        designConfig: AdConfiguration.DesignConfig,
        private val carouselConfig: AdConfiguration.MtConfig.CarouselConfig
) : BaseFolderBannerHolder(designConfig, itemView, actionListener), MyTargetHolder {

    /**
     * Looked up once, on first access; bindCards, the scroll listener and the adapter lambda
     * passed to CardsImagesLoader all read it.
     */
    private val promoCardRecyclerView by lazy { itemView.findViewById<CarouselRecyclerView>(R.id.ad_carousel) }

    /**
     * Indicator strip with one item per bound card; unbind empties it.
     */
    private val scrollPanel = ScrollPanel(context, itemView)
    /**
     * Filled in by layoutCloseIconLater after a layout pass; until then it is null and the show,
     * hide and visibility calls skip it.
     */
    private var overlayCloseIcon: ImageView? = null
    /**
     * Set only when the ad has age restrictions; otherwise null, and the caption is neither faded
     * nor given a margin.
     */
    private var adTextView: View? = null
    /**
     * adContainer is passed lazily, and the ad-choices provider reads overlayCloseIcon at call
     * time, so the delegate sees the icon found later.
     */
    private val disclaimerDelegate = DisclaimerDelegate(
            holder = this,
            designConfig = designConfig,
            adContainer = lazy { adContainer },
            adChoicesViewProvider = { overlayCloseIcon },
            false
    )

    /**
     * Refreshed on every onScrolled and read by onSwipe; both stay false until the first scroll
     * callback.
     */
    private var canScrollLeft = false
    private var canScrollRight = false
    /**
     * Demo scroll; it is cancelled when the user drags or the list settles, and on unbind.
     */
    private var autoScrollJob: Job? = null
    private var scrollAnalytics: ScrollAnalytics? = null
    /**
     * Non-null only on the preload path; the preload callback compares against it by identity.
     */
    private var imagesLoader: CardsImagesLoader? = null

    override fun onRecycle() {
        super.onRecycle()
        loadingContainer.visibility = View.GONE
        adContainer.visibility = View.VISIBLE
        overlayCloseIcon?.visibility = View.VISIBLE
    }

    override fun onBannerClick() {
        super.onBannerClick()
        scrollAnalytics?.sendClick()
    }

    override fun clearState() {
        super.clearState()
        loadingContainer.visibility = View.VISIBLE
        adContainer.visibility = View.GONE
        overlayCloseIcon?.visibility = View.INVISIBLE
    }

    override fun bindAd(ad: InteractedMyTargetAd, imageDownloader: ImageDownloader,
                        imageLoader: ImageLoader,
                        logger: Logger,
                        analyticsDelegate: AnalyticsDelegate) {
        // The cast throws ClassCastException unless the caller passes a CarouselAnalyticsDelegate.
        analyticsDelegate as CarouselAnalyticsDelegate
        val promoCards = prepareCards(ad, logger, analyticsDelegate)

        // Preloading is skipped only when both settings are ≤ 0; for example, initialPreloadAmount
        // 0 with preloadInterval 2 still goes through the loader.
        if (carouselConfig.initialPreloadAmount <= 0 && carouselConfig.preloadInterval <= 0) {
            bindCards(ad, promoCards)
        } else {
            val imagesLoader = CardsImagesLoader(promoCards,
                    carouselConfig.initialPreloadAmount,
                    carouselConfig.preloadInterval,
                    imageLoader,
                    context,
                    { promoCardRecyclerView.adapter },
                    logger,
                    analyticsDelegate)

            // Stored before preloadCards starts, so that the callback's identity check can tell
            // whether this loader is still current.
            this.imagesLoader = imagesLoader
            imagesLoader.preloadCards {
                // If unbind or a newer bindAd has replaced imagesLoader before preloading
                // finishes, this stale callback binds nothing.
                if (this.imagesLoader === imagesLoader) {
                    bindCards(ad, promoCards)
                }
            }
        }


    }

    private fun bindCards(ad: InteractedMyTargetAd, promoCards: List<NativePromoCard>) {
        super.bind(ad)
        ad.registerView(rootView)
        closeIcon.isVisible = designConfig.isShowClose
        setupCloseIconView()

        // itemView is used as the inflation parent for card layouts, so it must be a ViewGroup.
        val carouselAdapter = CarouselAdapter(itemView as ViewGroup, LayoutInflater.from(context))
        promoCardRecyclerView.setPromoCardAdapter(carouselAdapter)
        carouselAdapter.setCards(promoCards)

        // Indicators are added in card order, so indicator index equals card number in
        // highlightVisible.
        scrollPanel.addCards(promoCards)

        scrollAnalytics = ScrollAnalytics(banner, actionListener)

        // An idle state shows the controls and reports the visible cards. Dragging or settling
        // hides the controls and cancels the demo scroll, so a user touch stops the automatic
        // scroll.
        promoCardRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        showControls()

                        val visibleCardNumbers = promoCardRecyclerView.visibleCardNumbers
                        scrollAnalytics?.trackVisibleCards(visibleCardNumbers)
                        imagesLoader?.onCardsVisible(visibleCardNumbers)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        hideControls()
                        autoScrollJob?.cancel()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val cardNumbers = promoCardRecyclerView.visibleCardNumbers
                // An empty result leaves the previous highlight in place instead of clearing every
                // indicator.
                if (cardNumbers.isNotEmpty()) {
                    scrollPanel.highlightVisible(cardNumbers)
                }
                // Direction -1 checks scrolling toward the start and 1 toward the end; onSwipe
                // pairs these with the swipe sign.
                canScrollLeft = recyclerView.canScrollHorizontally(-1)
                canScrollRight = recyclerView.canScrollHorizontally(1)
            }
        })

        layoutCloseIconLater()
        applyScrollPanelMargins(ad, scrollPanel.container, designConfig)

        adTextView = if (ad.ageRestrictions.isNullOrEmpty()) null else itemView.findViewById<View>(R.id.ad_text)

        disclaimerDelegate.bind(ad)

        // Runs only with at least two cards. For example, demoScrollDelay 1500 waits 1.5 s on the
        // main thread and then slowly scrolls to the second card (index 1).
        if (promoCards.size > 1 && carouselConfig.demoScrollDelay > 0) {
            autoScrollJob = CoroutineScope(Dispatchers.Main).launch {
                delay(carouselConfig.demoScrollDelay.toLong())
                promoCardRecyclerView.scrollToPositionSlowly(1)
            }
        }
    }

    private fun hideControls() {
        overlayCloseIcon?.let {
            animateHide(it)
        }
        animateHide(closeIcon)
        animateHide(label)
        adTextView?.let { animateHide(it) }
    }

    private fun showControls() {
        overlayCloseIcon?.let {
            animateShow(it)
        }
        animateShow(closeIcon)
        // The label is faded back in only when it has text, so an empty label stays hidden.
        if (label.text.isNotEmpty()) {
            animateShow(label)
        }
        adTextView?.let { animateShow(it) }
    }

    /**
     * The start margin is 24 dp plus bannersSize dp; bannersSize 40 gives 64 dp in pixels. The
     * bottom margin is 8 dp, unless the advertiser is empty. Then the panel is centred on the
     * label: a 40 px label, a 10 px panel and a 12 px label bottom margin give (40 − 10) / 2 + 12
     * = 27 px. Measured heights are 0 until the views have been measured.
     */
    private fun applyScrollPanelMargins(ad: InteractedMyTargetAd, scrollPanel: ViewGroup, designConfig: AdConfiguration.DesignConfig) {

        val startMargin = dpToPxInt(24, context) + dpToPxInt(designConfig.bannersSize, context)
        var bottomMargin = dpToPxInt(8, context)
        val labelLp = label.layoutParams as? ViewGroup.MarginLayoutParams
        if (ad.advertiser.isEmpty() && labelLp != null) {
            bottomMargin = (label.measuredHeight - scrollPanel.measuredHeight) / 2 + labelLp.bottomMargin
        }

        // This cast is unchecked: panel params that are not MarginLayoutParams throw here.
        val panelLp = scrollPanel.layoutParams as ViewGroup.MarginLayoutParams
        panelLp.marginStart = startMargin
        panelLp.bottomMargin = bottomMargin
        scrollPanel.layoutParams = panelLp
    }

    /**
     * Keeps at most maxCardsAmount cards. A missing title or description is copied in by
     * reflection from the ad's own text; a missing CTA is only reported. Each flag is true if any
     * kept card lacks that element.
     */
    private fun prepareCards(ad: InteractedMyTargetAd, logger: Logger, analytics: CarouselAnalyticsDelegate): List<NativePromoCard> {

        val promoCards = ad.promoCards.take(carouselConfig.maxCardsAmount)

        var missingTitle = false
        var missingDescription = false
        var missingCta = false

        val mutator = NativePromoCardMutator(logger)

        promoCards.forEach {
            if (it.title.isNullOrEmpty()) {
                mutator.setTitle(it, ad.title)
                missingTitle = true
            }
            if (it.description.isNullOrEmpty()) {
                mutator.setDescription(it, ad.description)
                missingDescription = true
            }
            if (it.ctaText.isNullOrEmpty()) {
                missingCta = true
            }
        }

        // One analytics event and one warning per bind, however many cards are affected.
        if (missingTitle || missingDescription || missingCta) {
            analytics.logMissingElements(missingTitle, missingDescription, missingCta)
            logger.w("Bad banner: no title=$missingTitle, no description=$missingDescription," +
                    " no cta=$missingCta. Info:\ntitle=${ad.title}\ndescription=${ad.description}" +
                    "\n${ad.disclaimer + ad.adTitle}")
        }
        return promoCards
    }

    /**
     * The demo scroll is cancelled before clearState; nulling imagesLoader makes any pending
     * preload callback skip bindCards.
     */
    override fun unbind() {
        super.unbind()
        autoScrollJob?.cancel()
        clearState()
        scrollPanel.clear()
        scrollAnalytics = null
        imagesLoader = null
    }

    /**
     * Runs after the next layout pass, when measured sizes exist. Each ImageView child found
     * becomes overlayCloseIcon; if several exist, the last one is kept.
     */
    private fun layoutCloseIconLater() {
        itemView.post {
            (itemView as ViewGroup).let {
                for (index in 0..it.childCount) {
                    val childAt = it.getChildAt(index)

                    if (childAt is ImageView) {
                        overlayCloseIcon = childAt

                        childAt.visibility = View.VISIBLE
                        childAt.contentDescription = childAt.context.getString(R.string.ad_close)
                        val labelLp = label.layoutParams as ViewGroup.MarginLayoutParams
                        val closeIconLp = childAt.layoutParams as ViewGroup.MarginLayoutParams

                        // The right margin is the ad container's right margin (0 if it has none)
                        // plus 16 dp.
                        closeIconLp.rightMargin = ((adContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                                ?: 0) + dpToPxInt(16, context)

                        val container = adContainer.layoutParams as? ViewGroup.MarginLayoutParams
                        // With a 48 px icon and a visible 32 px label, (48 − 32) / 2 = 8 px is
                        // subtracted, so the icon's centre lines up with the label's.
                        var bottomMargin = (container?.bottomMargin ?: 0) + labelLp.bottomMargin
                        if (label.visibility == View.VISIBLE && childAt.measuredHeight > 0) {
                            // compensate size difference if showing view
                            bottomMargin -= (childAt.measuredHeight - label.measuredHeight) / 2
                        }

                        closeIconLp.bottomMargin = bottomMargin
                        childAt.layoutParams = closeIconLp
                        // Offset close icon back by its own margins
                        childAt.translationX = -closeIconLp.rightMargin.toFloat()
                        childAt.translationY = -closeIconLp.bottomMargin.toFloat()

                        val overlayCaptionLp = adTextView?.layoutParams as? ViewGroup.MarginLayoutParams
                        // Reserves the icon's width plus 16 dp on the caption's right so the
                        // caption does not run under the icon.
                        overlayCaptionLp?.rightMargin = childAt.measuredWidth + dpToPxInt(16, context)
                        adTextView?.layoutParams = overlayCaptionLp
                    }
                }
            }
        }
    }

    /**
     * Returns true when the carousel can still scroll in the direction that matches diffX's sign;
     * diffX of 0 returns false.
     */
    override fun onSwipe(diffX: Float): Boolean {
        return (diffX > 0.0f && canScrollRight) || (diffX < 0.0f && canScrollLeft)
    }

    /**
     * Each card view is inflated without being attached, sized by AdExperimentHelper, and wrapped
     * with its media, title, description and CTA views in a PromoCardViewsProvider.
     */
    private inner class CarouselAdapter(private val carouselView: ViewGroup,
                                        private val inflater: LayoutInflater) : PromoCardRecyclerView.PromoCardAdapter() {

        override fun getPromoCardView(): PromoCardView {
            return inflater.inflate(R.layout.ad_carousel_card, carouselView, false).run {
                val mediaAdView = findViewById<MediaAdView>(R.id.ad_media_view).also {
                    // CENTER_CROP makes card images fill the media area, cropping any overflow.
                    it.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                AdExperimentHelper.applyBannerHeight(this@MyTargetCarouselHolder.context,
                        this@MyTargetCarouselHolder,
                        designConfig,
                        mediaAdView,
                        findViewById(R.id.ad_card_container))

                val titleView = findViewById<TextView>(R.id.ad_title)
                val descriptionView = findViewById<TextView>(R.id.ad_description)
                val ctaButton = findViewById<Button>(R.id.ad_cta)
                PromoCardViewsProvider(this, mediaAdView, titleView, descriptionView, ctaButton)
            }
        }
    }

    /**
     * Indicator strip: addCards appends one inflated item per card to the ad_scroll_state
     * container, and highlightVisible marks the visible ones.
     */
    private class ScrollPanel(private val context: Context, itemView: View) {
        val container = itemView.findViewById<View>(R.id.ad_scroll_state) as ViewGroup
        private val items = arrayListOf<ScrollItem>()

        private class ScrollItem(view: View) {
            private val viewCurrent: View = view.findViewById(R.id.ad_scroll_item_current)
            private var animator: ViewPropertyAnimator? = null
            private var current = false

            // Acts only on a real change and cancels any running fade first, so rapid toggles do
            // not leave two animations fighting over alpha.
            fun setCurrent(current: Boolean) {
                if (this.current != current) {
                    this.current = current
                    animator?.cancel()
                    animator = if (current) {
                        animateShow(viewCurrent)
                    } else {
                        animateHide(viewCurrent)
                    }
                }
            }
        }

        /**
         * For example, visible cards [1, 2] highlight items 1 and 2 and un-highlight all others.
         */
        fun highlightVisible(visibleNumbers: IntArray) {
            items.forEachIndexed { index, item ->
                item.setCurrent(visibleNumbers.contains(index))
            }
        }

        fun addCards(cards: List<NativePromoCard>) {
            val inflater = LayoutInflater.from(context)
            cards.forEachIndexed { _, _ ->
                val view = inflater.inflate(R.layout.ad_scroll_state_item, container, false)
                val scrollItem = ScrollItem(view)
                container.addView(view)
                items.add(scrollItem)
            }
            // With no cards nothing is highlighted; otherwise the first indicator starts
            // highlighted.
            items.firstOrNull()?.setCurrent(true)
        }

        /**
         * Drops the items before removing their views; addCards can then rebuild the strip for the
         * next ad.
         */
        fun clear() {
            items.clear()
            container.removeAllViews()
        }
    }

    /**
     * Writes NativePromoCard's title and description fields by reflection. Each field is resolved
     * once per mutator, and prepareCards creates a new mutator per bind. A missing field is
     * logged, stays null, and turns the matching setter into a no-op.
     */
    private class NativePromoCardMutator(private val logger: Logger) {
        private val titleField by lazy { findField("title") }
        private val descriptionField by lazy { findField("description") }

        private fun findField(fieldName: String) =
                try {
                    // getDeclaredField finds only fields declared on NativePromoCard itself, not
                    // on its superclasses.
                    NativePromoCard::class.java
                            .getDeclaredField(fieldName)
                            .apply {
                                isAccessible = true
                            }
                } catch (err: NoSuchFieldException) {
                    logger.e("Field $fieldName not found in NativePromoCard", err)
                    null
                }

        fun setDescription(promoCard: NativePromoCard, description: String) {
            descriptionField?.set(promoCard, description)
        }

        fun setTitle(promoCard: NativePromoCard, title: String) {
            titleField?.set(promoCard, title)
        }
    }

    companion object {
        /**
         * Fades out over 300 ms, then sets INVISIBLE so the view keeps its layout space. Returns
         * the animator so ScrollItem can cancel it.
         */
        private fun animateHide(view: View) =
                view.animate()
                        .alpha(0.0f)
                        .setDuration(300)
                        .setInterpolator(DecelerateInterpolator())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                view.visibility = View.INVISIBLE
                            }
                        })

        private fun animateShow(view: View) =
                view.run {
                    // Cancelling before setting VISIBLE keeps a running hide from leaving the view
                    // invisible. The animator keeps its listener between animations, so
                    // setListener(null) drops the hide listener before this fade-in.
                    animate().cancel()
                    alpha = 0.0f
                    visibility = View.VISIBLE
                    animate().alpha(1.0f).setDuration(300).setListener(null)
                }
    }

    /**
     * position starts at -1, so the first idle report always sends an event, and a click before
     * any idle report sends "-1". Only the first visible card counts: going from [0, 1] to [2, 3]
     * sends CarouselScroll with position "2".
     */
    private class ScrollAnalytics(private val banner: FolderBanner,
                                  private val actionListener: BannerActionListener) {
        private var position = -1

        fun trackVisibleCards(visibleCardNumbers: IntArray) {
            if (visibleCardNumbers.isEmpty()) {
                return
            }
            val cardNumber = visibleCardNumbers[0]
            if (position != cardNumber) {
                actionListener.onBannerCustomAction(banner,
                        CustomAction.CarouselScroll,
                        mapOf("position" to cardNumber.toString()))
                position = cardNumber
            }
        }

        fun sendClick() {
            actionListener.onBannerCustomAction(banner,
                    CustomAction.CarouselClick,
                    mapOf("position" to position.toString()))
        }
    }

}
