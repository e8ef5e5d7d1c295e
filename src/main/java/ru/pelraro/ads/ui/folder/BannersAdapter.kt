/*
 * Feeds a RecyclerView with folder ad banners, each of which can move along a chain of ad
 * providers. ItemViewType turns a banner's current provider type into a view type and a matching
 * holder. One binder per provider, cached in bannerBinderMap, binds the banner's data to that
 * holder. Binders and holders call back into the adapter through the load, visibility, tracking
 * and action listener interfaces, and the adapter passes those events on to analytics, the stat
 * tracker, the shown counter and an optional external listener. When a banner's provider updates,
 * the banner is refreshed to its next provider or removed, and dismissed banners are removed by
 * submitting a rebuilt list.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.AdExperimentHelper
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.R
import ru.pelraro.ads.di.AdEntryPoint
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdChoicesAction
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.ui.AdChoicesDialog
import ru.pelraro.ads.ui.folder.facebook.FacebookBannerHolder
import ru.pelraro.ads.ui.folder.google.multi.GoogleMultiformatHolder
import ru.pelraro.ads.ui.folder.google.small.GoogleNativeBannerHolder
import ru.pelraro.ads.ui.folder.google.video.GoogleVideoBannerHolder
import ru.pelraro.ads.ui.folder.google.web.GoogleWebBannerHolder
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.carousel.MyTargetCarouselHolder
import ru.pelraro.ads.ui.folder.mytarget.multiformat.MyTargetMultiformatHolder
import ru.pelraro.ads.ui.folder.mytarget.small.MyTargetBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.video.MyTargetVideoHolder
import ru.pelraro.ads.ui.folder.mytarget.web.MyTargetBannerWebHolder
import ru.pelraro.ads.ui.folder.rb.RbAdChoicesHolderWrapper
import ru.pelraro.ads.ui.folder.rb.RbBannerHolder
import ru.pelraro.ads.ui.folder.rb.big.RbBigBannerHolder
import ru.pelraro.ads.ui.folder.rb.big.RbExpandableBannerHolder
import ru.pelraro.ads.ui.folder.rb.big.RbImageOnlyBannerHolder
import ru.pelraro.ads.ui.folder.rb.multi.RbMultiformatHolder
import ru.pelraro.ads.ui.folder.rb.parallax.ParallaxBannerHolder
import ru.pelraro.ads.ui.folder.rb.parallax.ParallaxSettingsProvider
import ru.pelraro.ads.ui.folder.tracking.AdBannerTracker
import ru.pelraro.ads.ui.folder.tracking.AdStatTracker
import ru.pelraro.util.log.Logger

class BannersAdapter(
    private val context: Context,
    private val statTracker: AdStatTracker,
    private val parallaxSettingsProvider: ParallaxSettingsProvider
) : ListAdapter<FolderBanner, FolderBannerHolder>(
    object : DiffUtil.ItemCallback<FolderBanner>() {
        /**
         * Banners are matched by their position field, so two entries with the same position count
         * as one item to DiffUtil, while changed contents are detected through equals.
         */
        override fun areItemsTheSame(oldItem: FolderBanner, newItem: FolderBanner): Boolean = oldItem.position == newItem.position
        override fun areContentsTheSame(oldItem: FolderBanner, newItem: FolderBanner): Boolean = oldItem == newItem
    }
), OnAdLoadCompleteListener, OnBannerVisibleListener, BannerActionListener, AdBannerTracker.BannerTrackingListener {

    private val adConfiguration: AdConfiguration = AdEntryPoint.getAdConfiguration(context)
    private val analyticSender = AdEntryPoint.getAdAnalyticSender(context)
    private val adsShownCounter: AdsShownCounter = AdEntryPoint.getAdsShownCounter(context)
    private val logger: Logger = AdEntryPoint.getLogger(context)

    // The tracker receives this adapter as its listener, so its start and stop reports arrive in
    // onTrackingStarted and onTrackingStopped.
    private val bannerTracker = AdBannerTracker(adConfiguration.trackingConfig, this)
    // Used to post refreshes so they run on the main thread after the current callback has
    // returned.
    private val mainHandler = Handler(Looper.getMainLooper())

    // Set through setActionListener; every forward to it is skipped while it is null.
    private var externalListener: BannerActionListener? = null
    // Entries are removed when a holder is rebound to a different banner, and all of them are
    // detached in clear.
    private val bannerBinderMap = HashMap<AdProviderEntity, (AbstractBannerBinder<*>)>()

    /**
     * The binders made so far, by the provider they bind.
     */
    val bannerBinders: Map<AdProviderEntity, AbstractBannerBinder<*>>
        get() = bannerBinderMap
    // Captured in onAttachedToRecyclerView; onBannerUpdated waits on it before refreshing.
    private var itemAnimator: RecyclerView.ItemAnimator? = null
    private var enabled = true

    // One binder is cached per provider; it is handed the current banner on every lookup
    private val FolderBanner.currentBinder: AbstractBannerBinder<FolderBannerHolder>
        get() = (bannerBinderMap.getOrPut(currentProvider) {
            // On the first lookup for a provider, the binder is built from its provider type; the
            // cast to a FolderBannerHolder binder is unchecked.
            currentProvider.type.getBinder(context, this@currentBinder, adConfiguration,
                this@BannersAdapter, this@BannersAdapter, parallaxSettingsProvider)
        } as AbstractBannerBinder<FolderBannerHolder>).apply { banner = this@currentBinder }

    // The view type is the ordinal of the ItemViewType for the current provider, so a banner that
    // moves to another provider may get a different view type and a new holder; onCreateViewHolder
    // reverses the ordinal with values().
    override fun getItemViewType(position: Int) = ItemViewType.fromProviderType(getItem(position).currentProvider.type).ordinal

    // The banner's position field serves as the item id, the same key the DiffUtil callback
    // compares.
    override fun getItemId(position: Int) = currentList[position].position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewType.values()[viewType].run {
            // The layout id is passed through AdExperimentHelper.resolveLayoutRes with the design
            // config before it is inflated.
            val view = LayoutInflater.from(parent.context).inflate(
                AdExperimentHelper.resolveLayoutRes(adConfiguration.designConfig, itemViewRes), parent, false
            )
            parent.addView(view)
            createHolder(view, this@BannersAdapter, adConfiguration)
        }

    override fun onBindViewHolder(holder: FolderBannerHolder, position: Int) {
        val bannerToBind = getItem(position)
        // If a recycled holder last showed a different banner, the binder cached for that banner's
        // current provider is removed and detached, so the next lookup for that provider builds a
        // fresh binder.
        holder.bannerOrNull?.let {
            if (it != bannerToBind) bannerBinderMap.remove(it.currentProvider)?.detachHolder()
        }
        holder.bannerOrNull = bannerToBind
        with(holder.banner.currentBinder) {
            // Since bannerOrNull was just set to bannerToBind, this check passes exactly when the
            // cached binder already owns this holder; in that case no BIND event is sent and bind
            // is not repeated.
            if (holder === this.holder && this.holder?.bannerOrNull === bannerToBind)
                logger.d("Holder didn't change, skip bind")
            else {
                analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.BIND, bannerToBind)
                bind(holder)
                AdExperimentHelper.applyBannerHeight(context, holder, adConfiguration.designConfig)
            }
        }
    }

    private fun refreshOrRemoveBanner(banner: FolderBanner) {
        // The banner is looked up by equals, so one that is no longer in the list, such as one
        // removed before a posted refresh ran, is ignored.
        if (currentList.indexOf(banner).let { it == -1 }) return
        // When moveToNextProvider returns true, the item is rebound with its new provider, which
        // can change its view type; otherwise the banner is removed.
        if (banner.moveToNextProvider()) {
            notifyItemChanged(currentList.indexOf(banner))
        } else removeBanner(banner)
    }

    // Posting to the main handler runs the refresh after the current call stack has unwound rather
    // than inside it.
    private fun postBannerRefresh(banner: FolderBanner) = mainHandler.post { refreshOrRemoveBanner(banner) }

    private fun removeBanner(banner: FolderBanner) {
        // Matches by position field, like the DiffUtil callback, so the entry is found even when
        // the instance differs; a miss is reported to analytics instead of throwing.
        val indexToDelete = currentList.indexOfFirst { it.position == banner.position }
        if (indexToDelete.let { it == -1 }) {
            analyticSender.reportBannerMessage("delete_index_not_found", banner)
        } else {
            // A copy without the entry is submitted, because ListAdapter needs a new list instance
            // to diff against currentList.
            submitList(currentList.toMutableList().apply { removeAt(indexToDelete) })
        }
    }

    override fun onViewAttachedToWindow(holder: FolderBannerHolder) {
        // Each time a holder's view attaches, the binder for its banner's current provider is told
        // it is bound.
        holder.banner.currentBinder.onHolderBound(holder)
    }

    override fun onViewDetachedFromWindow(holder: FolderBannerHolder) {
        // Tracking stops only while the holder still shows the banner's current provider; the
        // binder keyed by the holder's own provider is notified either way, if one is cached.
        if (holder.provider == holder.banner.currentProvider)
            bannerTracker.untrackBanner(holder.banner)
        bannerBinderMap[holder.provider]?.onDetach()
    }

    override fun onBannerUpdated(banner: FolderBanner) {
        // The refresh is posted only once the animator reports that no animation is running, so
        // item changes do not start in the middle of one.
        itemAnimator?.isRunning { postBannerRefresh(banner) }
    }

    fun replaceBanners(banners: List<FolderBanner>) {
        // Tracking for the old banners stops and the shown counter resets before the new list is
        // diffed in.
        currentList.forEach { bannerTracker.untrackBanner(it) }
        adsShownCounter.reset()
        submitList(banners)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemAnimator = recyclerView.itemAnimator
    }

    override fun onBannerVisible(banner: FolderBanner) {
        // Only providers with AdChoices extras open the dialog; the option names become its items,
        // and a tap is resolved by index against the same options list.
        banner.currentProvider.getAdChoicesExtras()?.let { adChoicesData ->
            val adChoicesActions = adChoicesData.options
            val items = adChoicesActions.map { it.name }
            AdChoicesDialog(context, items, true) { position: Int ->
                handleAdChoiceClick(adChoicesActions, this, banner, position)
            }.show()
        }
    }

    override fun onBannerVisible(bannerHolder: FolderBannerHolder) {
        bannerTracker.trackBanner(bannerHolder)
    }

    // A shown banner is recorded as a load for the stat tracker, sent as SHOWN and counted by
    // adsShownCounter.
    override fun onBannerShown(banner: FolderBanner) {
        statTracker.trackBannerLoad(banner)
        analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.SHOWN, banner)
        adsShownCounter.markShown()
    }

    // The when has no else, so it compiles only while these three cases cover every DismissedBy
    // value.
    private fun toAnalyticEvent(dismissedBy: DismissedBy) =
        when (dismissedBy) {
            DismissedBy.QA_CLICK,
            DismissedBy.ADCHOICES_CLICK -> AdAnalyticSender.AnalyticEvent.CLOSE
            DismissedBy.ICON_CLICK -> AdAnalyticSender.AnalyticEvent.CLOSE_ALT
        }

    // The dismissal is recorded through trackBannerClick and sent as CLOSE or CLOSE_ALT, and the
    // banner is removed from the list before the optional close dialog opens.
    override fun onBannerDismissed(banner: FolderBanner, dismissedBy: DismissedBy) {
        statTracker.trackBannerClick(banner)
        analyticSender.sendBannerEvent(toAnalyticEvent(dismissedBy), banner)
        removeBanner(banner)
        if (adConfiguration.dialogOnCloseConfig.enabled)
            OnCloseBannerDialog.show(context, logger)
    }

    override fun onBannerClick(banner: FolderBanner) {
        statTracker.trackBannerLoad(banner)
        statTracker.trackBannerShow(banner)
        analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.CLICK, banner)
        externalListener?.onBannerClick(banner)
    }

    // The analyticSender argument is not used; the adapter's own sender is the one forwarded to
    // the external listener.
    override fun onShowMoreInfoDialog(banner: FolderBanner, model: FolderBannerModel, analyticSender: AdAnalyticSender?) {
        this.analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.SHOW_MORE, banner)
        externalListener?.onShowMoreInfoDialog(banner, model, this.analyticSender)
    }

    // The action's name becomes the custom event name, sent together with the given params.
    override fun onBannerCustomAction(banner: FolderBanner, action: BannerActionListener.CustomAction, customParams: Map<String, String>) {
        analyticSender.sendCustomEvent(action.name, banner, customParams)
        externalListener?.onBannerCustomAction(banner, action, customParams)
    }

    override fun onTrackingStarted(banner: FolderBanner) {
        analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.START_TRACKING, banner)
    }

    // A load completion is reported as the SWIPE event.
    override fun onBannerLoaded(banner: FolderBanner) {
        analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.SWIPE, banner)
    }

    override fun onTrackingStopped(banner: FolderBanner) {
        // do nothing
    }

    fun setActionListener(listener: BannerActionListener?) {
        externalListener = listener
    }

    fun clear() {
        // Every cached binder releases its holder before the map is emptied and the list is
        // cleared, so later binds build new binders.
        bannerBinderMap.values.forEach(AbstractBannerBinder<*>::detachHolder)
        bannerBinderMap.clear()
        submitList(emptyList())
    }

    // Returns the live map itself, so changes made by callers affect binder caching.
    fun getBannerBinders(): HashMap<AdProviderEntity, AbstractBannerBinder<*>> {
        return bannerBinderMap
    }

    fun setBannersEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    // Data passed with onShowMoreInfoDialog; callToAction, extraText and icon default to null, so
    // implementations may leave them out.
    interface FolderBannerModel {
        val title: String
        val iconUrl: String?
        val callToAction: String? get() = null
        val advertiser: String
        val description: String
        val domain: String?
        val extraText: String? get() = null
        val icon: android.net.Uri? get() = null
    }

    private fun handleAdChoiceClick(adChoiceActions: List<AdChoicesAction>, adapter: BannersAdapter, banner: FolderBanner, i: Int) {
        val action = adChoiceActions[i]
        // TextUtils.isEmpty is true for a null or zero-length clickLink. For example, an action
        // with an empty clickLink and a url only goes to trackAction, while one with a clickLink
        // goes to the external listener's onAdChoicesAction.
        if (TextUtils.isEmpty(action.clickLink) && action.url != null) {
            adapter.statTracker.trackAction(action.url)
        } else {
            adapter.externalListener?.onAdChoicesAction(action)
        }
        // A closing action then runs the full dismissal path, which removes the banner and sends
        // the CLOSE event for ADCHOICES_CLICK.
        if (action.shouldCloseAd)
            adapter.onBannerDismissed(banner, DismissedBy.ADCHOICES_CLICK)
    }

    // Each constant pairs a layout with a holder factory, and its ordinal is the RecyclerView view
    // type. Several share a layout: the three Google web types and MY_TARGET_WEB all inflate
    // R.layout.q, yet each keeps its own view type, so holders are never reused across them.
    private enum class ItemViewType(@LayoutRes val itemViewRes: Int) {
        PARALLAX(R.layout.k) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                ParallaxBannerHolder(view, actionListener, adConfig.designConfig)
        },
        /**
         * Most RB server types wrap their holder in RbAdChoicesHolderWrapper; RB_SERVER_EXPANDABLE
         * and PARALLAX do not.
         */
        RB_SERVER(R.layout.l) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                RbAdChoicesHolderWrapper(RbBannerHolder(view, actionListener, adConfig.designConfig))
        },
        RB_SERVER_BIG(R.layout.m) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                RbAdChoicesHolderWrapper(RbBigBannerHolder(view, actionListener, adConfig.designConfig))
        },
        RB_SERVER_BIG_IMAGE(R.layout.n) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                RbAdChoicesHolderWrapper(RbImageOnlyBannerHolder(view, actionListener, adConfig.designConfig))
        },
        /**
         * Uses the same holder class as RB_SERVER_BIG_IMAGE, but with its own layout and view
         * type.
         */
        RB_SERVER_WIDE_IMAGE(R.layout.p) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                RbAdChoicesHolderWrapper(RbImageOnlyBannerHolder(view, actionListener, adConfig.designConfig))
        },
        RB_SERVER_EXPANDABLE(R.layout.o) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                RbExpandableBannerHolder(view, actionListener, adConfig.designConfig)
        },
        RB_SERVER_MULTIFORMAT(R.layout.g) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                RbAdChoicesHolderWrapper(RbMultiformatHolder(view, actionListener, adConfig.designConfig))
        },
        GOOGLE(R.layout.d) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                GoogleNativeBannerHolder(view, actionListener, adConfig.designConfig)
        },
        GOOGLE_WEB_50(R.layout.q) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration): GoogleWebBannerHolder {
                return GoogleWebBannerHolder(view, actionListener)
            }
        },
        /**
         * The Google web types differ only in the integer passed to GoogleWebBannerHolder;
         * GOOGLE_WEB_50 passes none.
         */
        GOOGLE_WEB_250(R.layout.q) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration): GoogleWebBannerHolder {
                return GoogleWebBannerHolder(view, actionListener, 250)
            }
        },
        GOOGLE_WEB_NATIVE(R.layout.q) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration): GoogleWebBannerHolder {
                return GoogleWebBannerHolder(view, actionListener, 112)
            }
        },
        GOOGLE_VIDEO(R.layout.f) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                GoogleVideoBannerHolder(view, actionListener, adConfig.designConfig)
        },
        GOOGLE_MULTIFORMAT(R.layout.e) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                GoogleMultiformatHolder(view, actionListener, adConfig.designConfig)
        },
        MY_TARGET(R.layout.i) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                MyTargetBannerHolder(view, actionListener, adConfig.designConfig)
        },
        MY_TARGET_WEB(R.layout.q) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                MyTargetBannerWebHolder(view, actionListener)
        },
        MY_TARGET_MULTIFORMAT(R.layout.g) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                MyTargetMultiformatHolder(view, actionListener, adConfig.designConfig)
        },
        MY_TARGET_VIDEO(R.layout.j) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                MyTargetVideoHolder(view, actionListener, adConfig.designConfig)
        },
        /**
         * The only holder that also receives the carousel config from mtConfig.
         */
        MY_TARGET_CAROUSEL(R.layout.r) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                MyTargetCarouselHolder(view, actionListener, adConfig.designConfig, adConfig.mtConfig.carouselConfig)
        },
        FACEBOOK(R.layout.c) {
            override fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration) =
                FacebookBannerHolder(view, actionListener, adConfig.designConfig)
        };

        abstract fun createHolder(view: View, actionListener: BannerActionListener, adConfig: AdConfiguration): FolderBannerHolder

        companion object {
            /**
             * STUB shares the RB_SERVER view type; any provider type not listed throws
             * IllegalStateException through error, so a banner with such a type fails in
             * getItemViewType.
             */
            fun fromProviderType(type: AdProviderType) =
                when (type) {
                    AdProviderType.STUB,
                    AdProviderType.RB_SERVER -> RB_SERVER
                    AdProviderType.RB_SERVER_BIG -> RB_SERVER_BIG
                    AdProviderType.RB_SERVER_BIG_IMAGE -> RB_SERVER_BIG_IMAGE
                    AdProviderType.RB_SERVER_WIDE_IMAGE -> RB_SERVER_WIDE_IMAGE
                    AdProviderType.RB_SERVER_EXPANDABLE -> RB_SERVER_EXPANDABLE
                    AdProviderType.RB_SERVER_MULTIFORMAT -> RB_SERVER_MULTIFORMAT
                    AdProviderType.RB_SERVER_PARALLAX -> PARALLAX
                    AdProviderType.FACEBOOK -> FACEBOOK
                    AdProviderType.GOOGLE -> GOOGLE
                    AdProviderType.GOOGLE_X_50 -> GOOGLE_WEB_50
                    AdProviderType.GOOGLE_X_250 -> GOOGLE_WEB_250
                    AdProviderType.GOOGLE_X_NATIVE -> GOOGLE_WEB_NATIVE
                    AdProviderType.MY_TARGET -> MY_TARGET
                    AdProviderType.MY_TARGET_WEB -> MY_TARGET_WEB
                    AdProviderType.MY_TARGET_VIDEO -> MY_TARGET_VIDEO
                    AdProviderType.MY_TARGET_MULTIFORMAT -> MY_TARGET_MULTIFORMAT
                    AdProviderType.GOOGLE_VIDEO -> GOOGLE_VIDEO
                    AdProviderType.GOOGLE_MULTIFORMAT -> GOOGLE_MULTIFORMAT
                    AdProviderType.MY_TARGET_CAROUSEL -> MY_TARGET_CAROUSEL
                    else -> error("unsupported folder banner provider type")
                }
        }
    }
}
