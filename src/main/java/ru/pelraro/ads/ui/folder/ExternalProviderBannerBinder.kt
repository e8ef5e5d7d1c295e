/*
 * Runs a banner load against an external ad provider with a main-thread timeout, and reports the
 * result to analytics and an optional listener. Subclasses call requestLoad, which starts the
 * timer and then their startRequest. They end the load with finishLoad on success or
 * reportBindError on failure, and loadInProgress lets only the first of these act. If the timer
 * fires while a holder is attached, the banner is marked timed out and reported as a "timeout"
 * bind error. Detaching the holder always cancels the pending timer.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context
import android.os.Handler
import android.os.Looper
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.DarkThemeUtils
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.utils.LoadAdsTimeFormatter
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.Logger

abstract class ExternalProviderBannerBinder<T : FolderBannerHolder> protected constructor(
    context: Context,
    banner: FolderBanner,
    adAnalytics: AdAnalytics,
    logger: Logger,
    completeListener: OnAdLoadCompleteListener?,
    bannerVisibleListener: OnBannerVisibleListener
) : AbstractBannerBinder<T>(context, banner, adAnalytics, logger, bannerVisibleListener) {
    companion object {
        private val log = Log.getLog(ExternalProviderBannerBinder::class.java)
        /**
         * Does nothing when no holder is attached. Otherwise the timeout flag is set even if the
         * load has already ended, and in that case reportBindError drops the error report.
         */
        private fun handleTimeout(binder: ExternalProviderBannerBinder<*>) {
            binder.holder?.let {
                binder.timedOut = true
                binder.reportBindError("timeout")
            }
        }
    }

    private var loadInProgress = false
    private var timedOut = false
    private var loadCompleteListener: OnAdLoadCompleteListener? = completeListener
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread whichever thread
     * called startTimeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var loadStartTime = -1L
    private var loadEndTime = -1L

    protected abstract fun startRequest()

    protected abstract fun canShowBanner(): Boolean

    private val timeoutRunnable = Runnable { handleTimeout(this) }

    /**
     * Acts once per load. It clears loadInProgress and detaches the holder, which also cancels the
     * timer. It then logs the error with a zero duration and an empty time, and tells the listener
     * the banner was updated rather than loaded.
     */
    protected fun reportBindError(errorDescription: String) {
        if (loadInProgress) {
            loadInProgress = false
            detachHolder()
            val providerEntity = banner.currentProvider
            adAnalytics.badAdBindError(
                    AdAnalytics.AdAnalyticInfo(
                            banner.requestId.toString(),
                            0L,
                            isNightMode = DarkThemeUtils.isDarkThemeEnabled(context),
                            source = providerEntity.type.name,
                            type = providerEntity.type.toString().lowercase(),
                            sourceType = providerEntity.sourceType.name,
                            placementId = providerEntity.placementId,
                            time = "",
                            position = banner.position,
                            segment = banner.segment
                    ),
                    errorDescription
            )
            loadCompleteListener?.onBannerUpdated(banner)
        }
    }

    protected fun startTimeout() {
        // Removes any earlier pending timeout first, so repeated starts leave only one timer,
        // which fires after delayTimeout milliseconds.
        cancelTimeout()
        loadStartTime = System.currentTimeMillis()
        val timeout = providerEntity.delayTimeout
        handler.postDelayed(timeoutRunnable, timeout)
    }

    protected fun cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable)
        // Records the end time on every cancel, so formatLoadTime gives a real duration only after
        // finishLoad or a detach has followed startTimeout.
        loadEndTime = System.currentTimeMillis()
    }

    public override fun onHolderBound(holder: T) {
        if (canShowBanner()) {
            notifyVisible(holder)
        }
    }

    override fun detachHolder() {
        cancelTimeout()
        super.detachHolder()
    }

    protected fun requestLoad() {
        log.d("load ad requested")
        if (!loadInProgress) {
            loadInProgress = true
            log.d("load ad applied")
            startTimeout()
            startRequest()
            // Runs after startRequest, so any request id that startRequest reads is the one from
            // before this call.
            banner.regenerateRequestId()
        }
    }

    protected fun finishLoad() {
        if (loadInProgress) {
            loadInProgress = false
            cancelTimeout()
            loadCompleteListener?.onBannerLoaded(banner)
        }
    }

    /**
     * Example: a load started at 1000 ms and cancelled at 1450 ms passes 450 ms to the formatter.
     * Before any load both times are -1, which passes 0.
     */
    protected fun formatLoadTime(): String {
        return LoadAdsTimeFormatter.format(loadEndTime - loadStartTime)
    }

    val isTimedOut: Boolean
        get() = timedOut
}
