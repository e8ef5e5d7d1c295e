/*
 * Drives one folder banner filled by a myTarget native ad, from the request through binding and
 * analytics. The factory supplies the ad and its conditions. startRequest checks those conditions,
 * parses the placement id and loads the ad with a listener that holds this binder weakly. Listener
 * callbacks come back to private handlers, which record success or failure, bind the holder and
 * track clicks and video events. bindContent decides what to do from the ad's state, and
 * detachHolder releases the ad view and the video watchdog.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.ExternalProviderBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

/**
 * H must be both a FolderBannerHolder, which the base class manages, and a MyTargetHolder, so that
 * bindHolder can pass it the ad through bindAd.
 */
@Suppress("LongParameterList")
class MyTargetBannerBinder<H>(
    context: Context,
    banner: FolderBanner,
    adAnalytics: AdAnalytics,
    adsLoadArbiter: OnAdLoadCompleteListener?,
    bannerVisibleListener: OnBannerVisibleListener,
    factory: MyTargetAdFactory<H>,
    mtConfig: AdConfiguration.MtConfig,
    private val imageLoader: ImageLoader,
    private val imageDownloader: ImageDownloader,
    bannerCache: MyTargetBannerCache,
    savedBannerQueue: SavedBannerQueue,
    private val analyticsDelegate: AnalyticsDelegate,
    logger: Logger,
    private val adChoicesPlacement: Int
) : ExternalProviderBannerBinder<H>(
    context,
    banner,
    adAnalytics,
    logger,
    adsLoadArbiter,
    bannerVisibleListener
) where H : FolderBannerHolder, H : MyTargetHolder {
    /**
     * The listener keeps only a weak reference to this binder, so callbacks that arrive after the
     * binder has been collected are dropped.
     */
    private val nativeAdListener: AdLoadingWithVideoListener = TargetNativeAdListener(this)
    /**
     * The factory creates this once per binder, with a child logger tagged MtAd. startRequest
     * loads it, and every analytics call passes it along.
     */
    var interactedAd: InteractedMyTargetAd = factory.createAd(
        context,
        bannerCache,
        savedBannerQueue,
        mtConfig,
        logger.createLogger("MtAd")
    )
        private set
    private val conditions: MyTargetBannerConditions = factory.getConditions()

    private var videoWaitJob: Job? = null
    private var adLoaded = false
    /**
     * Only reportAdError sets this, and nothing here clears it. Once a load fails, each later
     * bindContent that gets past the first two branches reports a bind error.
     */
    private var loadFailed = false

    private fun needsLoad() = !interactedAd.isVideoPromo

    var isAdLoaded: Boolean
        get() = adLoaded
        set(value) {
            adLoaded = value
        }

    /**
     * The branches are tried in order. An ad that is not a video promo always requests a load.
     * Otherwise a ready ad that has not timed out is bound, a failed load reports an error, and an
     * ad that is not ready clears the holder to its loading state. A ready but timed-out ad with
     * no recorded failure matches no branch, so the holder is left as it is.
     */
    override fun bindContent() {
        if (needsLoad()) {
            logger.d("Start load ad (placement=${providerEntity.placementId})")
            requestLoad()
        } else if (isReady() && !isTimedOut) {
            logger.d("Start bind (placement=${providerEntity.placementId})")
            bindHolder()
        } else if (loadFailed) {
            reportBindError("loading")
        } else if (!isReady()) {
            logger.d("Ad not loaded, show loading (placement=${providerEntity.placementId})")
            holder?.clearState()
        }
    }

    /**
     * With no holder attached it returns before cancelling the timeout. The ad event is reported
     * before bindAd, and notifyVisible runs only after the holder has been filled.
     */
    private fun bindHolder() {
        val holder = holder ?: return
        cancelTimeout()
        reportAdEvent(providerEntity.type.name, providerEntity.placementId)
        holder.bindAd(interactedAd, imageDownloader, imageLoader, logger, analyticsDelegate)
        notifyVisible(holder)
    }

    /**
     * Called from the listener's onAdLoading callback. It marks the holder as clicked, then tracks
     * the action with the callback's type.
     */
    private fun reportAdAction(type: String) {
        holder?.onBannerClick()
        analyticsDelegate.trackAdAction(
            banner,
            interactedAd,
            providerEntity.placementId,
            type,
            providerEntity.sourceType.name
        )
    }

    /**
     * loadFailed is set first so that a later bindContent takes the error branch.
     */
    private fun reportAdError(reason: String) {
        loadFailed = true
        analyticsDelegate.trackLoadingFailed(
            reason,
            banner,
            interactedAd,
            providerEntity.placementId,
            formatLoadTime()
        )
        reportBindError(reason)
    }

    /**
     * isAdLoaded becomes true first, so canShowBanner returns true from here on. bindHolder does
     * nothing without a holder, but finishLoad still runs.
     */
    private fun onAdLoaded(fromCache: Boolean) {
        isAdLoaded = true
        cancelTimeout()
        analyticsDelegate.trackLoadingSuccess(
            banner,
            interactedAd,
            providerEntity.placementId,
            formatLoadTime(),
            fromCache
        )
        bindHolder()
        finishLoad()
    }

    /**
     * Runs only when the ad reports itself loaded. It starts a job on the main dispatcher that
     * waits DEFAULT_TIMEOUT and then tracks that the video never started. A reportVideoPlay within
     * those 10 seconds cancels the job first.
     */
    private fun onAdShown(type: String) {
        analyticsDelegate.trackAdEventType(banner, interactedAd, providerEntity.placementId, type)
        if (interactedAd.isLoaded) {
            videoWaitJob = CoroutineScope(Dispatchers.Main).launch {
                logger.d("Start waiting video to show")
                delay(DEFAULT_TIMEOUT)
                logger.w("Video has not started to show")
                analyticsDelegate.trackVideoNotStarted(
                    banner,
                    interactedAd,
                    providerEntity.placementId
                )
            }
        }
    }

    private fun reportVideoPlay() {
        analyticsDelegate.trackVideoPlay(banner, interactedAd, providerEntity.placementId)
        // Video was shown, waiting is no more needed
        videoWaitJob?.let {
            logger.d("Video was shown, cancel waiting")
            it.cancel()
        }
    }

    private fun reportVideoCompleted() {
        analyticsDelegate.trackVideoCompleted(banner, interactedAd, providerEntity.placementId)
    }

    private fun reportVideoPause() {
        analyticsDelegate.trackVideoPause(banner, interactedAd, providerEntity.placementId)
    }

    override fun canShowBanner(): Boolean = isAdLoaded

    override fun detachHolder() {
        logger.d("Unbind banner holder")
        interactedAd.unregisterView()
        videoWaitJob?.cancel()
        super.detachHolder()
    }

    override fun onDetach() {
    }

    /**
     * A failed condition reports only a bind error, so loadFailed stays false and no
     * loading-failed event is sent. A placementId of "123" is parsed to 123 and loaded, while a
     * non-numeric one goes to reportAdError. Neither early exit reports a request to adAnalytics.
     */
    override fun startRequest() {
        if (conditions.isAvailable(context).not()) {
            reportBindError(conditions.blockReason)
            return
        }

        val placementId = try {
            Integer.parseInt(providerEntity.placementId)
        } catch (e: NumberFormatException) {
            reportAdError("Invalid placementId = ${providerEntity.placementId}")
            return
        }
        interactedAd.loadAd(
            placementId,
            nativeAdListener,
            providerEntity,
            banner.position,
            adChoicesPlacement
        )
        adAnalytics.reportMtRequest(
            banner.position,
            banner.currentProviderIndex,
            providerEntity.placementId,
        )
    }

    companion object {
        /**
         * This value is in milliseconds because it is passed to delay, so the video watchdog waits
         * 10 seconds.
         */
        private const val DEFAULT_TIMEOUT = 10000L
    }

    override fun describe(): String {
        return super.describe() + "\n\n" + interactedAd
    }

    /**
     * Each callback looks up the binder in binderRef and returns silently if it has been
     * collected. onAdLoading is routed to reportAdAction, and onAdFailed to reportAdError.
     */
    private class TargetNativeAdListener(myTargetBannerBinder: MyTargetBannerBinder<*>) :
        AdLoadingWithVideoListener {
        private val binderRef = WeakReference(myTargetBannerBinder)

        override fun onAdLoading(type: String) {
            val binder = binderRef.get() ?: return
            binder.reportAdAction(type)
        }

        override fun onAdFailed(reason: String) {
            val binder = binderRef.get() ?: return
            binder.reportAdError(reason)
        }

        override fun onAdShown(type: String) {
            val binder = binderRef.get() ?: return
            binder.onAdShown(type)
        }

        override fun onAdLoaded(fromCache: Boolean) {
            val binder = binderRef.get() ?: return
            binder.onAdLoaded(fromCache)
        }

        override fun onVideoCompleted() {
            val binder = binderRef.get() ?: return
            binder.reportVideoCompleted()
        }

        override fun onVideoPause() {
            val binder = binderRef.get() ?: return
            binder.reportVideoPause()
        }

        override fun onVideoPlay() {
            val binder = binderRef.get() ?: return
            binder.reportVideoPlay()
        }

    }
}
