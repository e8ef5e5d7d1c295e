/*
 * Drives a myTarget web banner holder and turns its load, failure, show and click events into
 * analytics reports and load-complete callbacks. bindContent records the start time and hands the
 * holder a listener that routes each SDK event back to one handle method here. handleLoaded and
 * handleNoAd stamp the end time before reporting, so the formatted duration covers the whole load.
 */
package ru.pelraro.ads.ui.folder.mytarget.web

import android.content.Context
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.AdLoadingListener
import ru.pelraro.ads.ui.folder.AbstractBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.utils.LoadAdsTimeFormatter
import ru.pelraro.util.log.Logger
import java.lang.ref.WeakReference

class MyTargetWebBannerBinder(context: Context,
                              banner: FolderBanner,
                              private val analytics: AdAnalytics,
                              logger: Logger,
                              bannerVisibleListener: OnBannerVisibleListener,
                              private val loadCompleteListener: OnAdLoadCompleteListener
) : AbstractBannerBinder<MyTargetBannerWebHolder>(
        context, banner, analytics, logger, bannerVisibleListener) {

    /**
     * Both stay -1 until bindContent and a load outcome set them; the duration means something
     * only after both are set.
     */
    private var loadStartTime = -1L
    private var loadEndTime = -1L

    /**
     * When holder is null, no load starts, but the start time is still recorded.
     */
    override fun bindContent() {
        loadStartTime = System.currentTimeMillis()
        val adLoadingListener = AdLoadingListenerImpl(this)
        holder?.loadAd(adLoadingListener)
    }

    fun handleClick(flag: String) {
        holder?.onBannerClick()
        analytics.reportSourceEvent(banner.position,
                                    banner.currentProviderIndex,
                                    "myTargetWeb",
                                    banner.currentProvider.placementId,
                                    flag,
                                    banner.currentProvider.type.name)
    }

    /**
     * Notifies the load-complete listener with onBannerUpdated, then reports the failure reason
     * with the load duration.
     */
    fun handleNoAd(reason: String) {
        loadCompleteListener.onBannerUpdated(banner)
        loadEndTime = System.currentTimeMillis()
        analytics.reportLoadingFailed(reason,
                                      banner.position,
                                      banner.currentProviderIndex,
                                      "myTargetWeb",
                                      formattedDuration,
                                      banner.currentProvider.placementId)
    }

    fun handleLoaded() {
        loadCompleteListener.onBannerLoaded(banner)
        loadEndTime = System.currentTimeMillis()
        analytics.reportLoaded(banner.position,
                               banner.currentProviderIndex,
                               "myTargetWeb",
                               formattedDuration,
                               banner.currentProvider.placementId,
                               false)
    }

    /**
     * Marks the holder visible through notifyVisible when it exists; the analytics event is sent
     * either way.
     */
    fun handleShow(flag: String) {
        holder?.let {
            notifyVisible(it)
        }
        analytics.reportBannerType(banner.position,
                                   banner.currentProviderIndex,
                                   "myTargetWeb",
                                   banner.currentProvider.placementId,
                                   flag)
    }

    /**
     * Example: a start of 1000 and an end of 1450 give 450 ms to the formatter.
     */
    private val formattedDuration: String
        get() = LoadAdsTimeFormatter.format(loadEndTime - loadStartTime)

    /**
     * Holds the binder weakly so the SDK listener chain does not keep it reachable; events that
     * arrive after the binder is collected are dropped.
     */
    class AdLoadingListenerImpl(binder: MyTargetWebBannerBinder) : AdLoadingListener {
        private val binderRef = WeakReference(binder)
        override fun onAdLoading(flag: String) {
            binderRef.get()?.handleClick(flag)
        }

        override fun onAdFailed(reason: String) {
            binderRef.get()?.handleNoAd(reason)
        }

        override fun onAdShown(flag: String) {
            binderRef.get()?.handleShow(flag)
        }

        override fun onAdLoaded(fromCache: Boolean) {
            binderRef.get()?.handleLoaded()
        }


    }

    companion object
}
