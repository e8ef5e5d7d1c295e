/*
 * Starts one ViewabilityTracker per banner request id and forwards its show to a
 * BannerTrackingListener. trackBanner skips expired, already shown, already tracked and detached
 * banners, and every tracker shares one threshold object built from the config. untrackBanner
 * stops and drops a tracker, so an unshown banner can later be tracked afresh. A recorded show
 * blocks any further tracking of that id.
 */
package ru.pelraro.ads.ui.folder.tracking

import android.view.ViewGroup
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import java.util.UUID

class AdBannerTracker internal constructor(
    config: AdConfiguration.TrackingConfig,
    private val trackingListener: BannerTrackingListener
) {

    private val shownBannerIds = HashSet<UUID>()
    private val trackers = HashMap<UUID, ViewabilityTracker>()
    private val viewability = ViewabilityTracker.Viewability()

    init {
        with(viewability) {
            durationMs = config.minShownTimeForTracking.toLong()
            // Converts the percent to a fraction, e.g. 50 becomes 0.5, which is later compared
            // with the share of the view's area on screen.
            visibleRatio = config.minHeightPercentForTracking / 100f
        }
    }

    fun trackBanner(holder: FolderBannerHolder) {
        val banner = holder.banner

        if (banner.isExpired) return
        if (shownBannerIds.contains(banner.requestId)) return
        if (trackers.containsKey(banner.requestId)) return

        val root: ViewGroup = (holder.rootView)
        if (!root.isAttachedToWindow) return
        val tracker = ViewabilityTracker(viewability).apply {
            setListener(object : ViewabilityTracker.ViewabilityListener {
                override fun onShow() {
                    trackingListener.onBannerShown(banner)
                    shownBannerIds.add(banner.requestId)
                }
            })
        }
        trackers[banner.requestId] = tracker
        // start checks visibility at once, so with a zero duration onBannerShown fires before
        // onTrackingStarted.
        tracker.start(root)
        trackingListener.onTrackingStarted(banner)
    }

    fun untrackBanner(banner: FolderBanner) {
        val tracker = trackers.remove(banner.requestId)
        tracker?.stop()
    }

    interface BannerTrackingListener {
        fun onTrackingStarted(banner: FolderBanner)
        fun onBannerShown(banner: FolderBanner)
        fun onTrackingStopped(banner: FolderBanner) {}
    }
}
