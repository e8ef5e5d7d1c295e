/*
 * Turns ad lifecycle events and config-loading outcomes into calls on an AdAnalytics sink. A
 * banner event enters through sendBannerEvent and passes an expiry check in trackBannerEvent.
 * sendEventWithElapsed then checks it against the last timed event stored for the same request,
 * and sendAnalyticEvent packs it into an AdAnalyticInfo. Elapsed times are only reported when a
 * banner's events arrive in BIND, START_TRACKING, SHOWN order. Parser outcomes arrive through the
 * Reportable.Visitor callbacks.
 */
package ru.pelraro.ads

import android.content.Context

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import ru.pelraro.ads.AdAnalytics.AdAnalyticInfo
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.error.NoBannersException
import ru.pelraro.ads.model.error.Reportable
import ru.pelraro.ads.model.error.WrongFormatException
import ru.pelraro.ads.ui.DarkThemeUtils
import ru.pelraro.ads.utils.LoadAdsTimeFormatter

/**
 * context is used only to read the dark-theme state at each send, and analytics receives every
 * report.
 */
class AdAnalyticSender(private val context: Context, private val analytics: AdAnalytics) : Reportable.Visitor {
    /**
     * Keyed by the banner's requestId, and ConcurrentHashMap allows entries to be recorded from
     * different threads. Only BIND, START_TRACKING and SHOWN write here, so later clicks and
     * closes keep measuring from SHOWN.
     */
    private val sentEvents: MutableMap<UUID, Pair<AnalyticEvent, Long>> = ConcurrentHashMap()

    // Для BIND, START_TRACKING и SHOWN запоминаем время события, от него считается время следующего
    private fun sendAnalyticEvent(
        uuid: UUID,
        event: AnalyticEvent,
        position: Int,
        folderId: Long,
        source: String,
        type: String,
        sourceType: String,
        placementId: String,
        time: String,
        segment: String
    ) {
        val bIntUuid = uuid.toString()
        val isNightMode = isNightMode()
        val info = AdAnalyticInfo(
            bIntUuid,
            folderId,
            isNightMode,
            source,
            type,
            sourceType,
            position,
            placementId,
            time,
            segment
        )
        when (event) {
            AnalyticEvent.BIND -> {
                analytics.reportBind(info)
                // The timestamp is taken after reporting, and the next event measures from it. For
                // example, BIND stored at 1000 ms and START_TRACKING at 1500 ms gives a formatted
                // 500 ms.
                sentEvents[uuid] = Pair(event, System.currentTimeMillis())
            }
            AnalyticEvent.START_TRACKING -> {
                analytics.reportStartTracking(info)
                sentEvents[uuid] = Pair(event, System.currentTimeMillis())
            }
            AnalyticEvent.SHOWN -> {
                analytics.reportShown(info)
                sentEvents[uuid] = Pair(event, System.currentTimeMillis())
            }
            else -> {
                // Other events carry their enum action string, for example CLICK reports "click",
                // and their time is not stored.
                analytics.reportEvent(event.action, info)
            }
        }
    }

    private fun trackBannerEvent(
        event: AnalyticEvent,
        bannerAd: FolderBanner,
        position: Int,
        folderId: Long
    ) {
        // Expired banners produce no event and leave the stored timing untouched.
        if (bannerAd.isExpired) return
        val provider = bannerAd.currentProvider
        val source = provider.type.name
        val type = provider.type.toString().lowercase()
        val sourceType = provider.sourceType.toString().lowercase()
        val placementId = provider.placementId
        val uuid = bannerAd.requestId
        val prevEventPair = sentEvents[uuid]
        sendEventWithElapsed(
            uuid,
            prevEventPair,
            event,
            folderId,
            source,
            type,
            sourceType,
            position,
            placementId,
            bannerAd.segment
        )
    }

    // Событие отправляется, только если предыдущее событие баннера ожидаемое для него (или его нет, или это клик)
    private fun sendEventWithElapsed(
        uuid: UUID,
        prevEventPair: Pair<AnalyticEvent, Long>?,
        event: AnalyticEvent,
        folderId: Long,
        source: String,
        type: String,
        sourceType: String,
        position: Int,
        placementId: String,
        segment: String
    ) {
        when {
            // With no earlier entry for this request, the event is sent with time "NO" whatever
            // its kind. This is the only way BIND or ERROR get through, since nothing stores
            // CONFIG_LOADED and ERROR has no predecessor.
            prevEventPair == null -> sendAnalyticEvent(
                uuid,
                event,
                position,
                folderId,
                source,
                type,
                sourceType,
                placementId,
                "NO",
                segment
            )
            // This is the expected order, for example SHOWN after START_TRACKING, and time is
            // measured from the stored predecessor.
            prevEventPair.first == event.prev -> sendAnalyticEvent(
                uuid,
                event,
                position,
                folderId,
                source,
                type,
                sourceType,
                placementId,
                formatElapsedSince(prevEventPair.second),
                segment
            )
            // A click out of order is still reported, timed from whatever event was stored last.
            // Any other out-of-order event, such as a second BIND, falls through and is dropped.
            event == AnalyticEvent.CLICK -> sendAnalyticEvent(
                uuid,
                event,
                position,
                folderId,
                source,
                type,
                sourceType,
                placementId,
                LoadAdsTimeFormatter.format(System.currentTimeMillis() - prevEventPair.second),
                segment
            )
        }
    }

    fun onConfigReceived(cfg: AdConfig) {
        val segment = cfg.segment
        // Example: a FolderBanner at position 2 with providers of types A and B, followed by a
        // non-folder banner, yields "banner[position 2:A, B]; empty".
        val bannersTypes = cfg.banners.joinToString("; ") { banner ->
            if (banner is FolderBanner) {
                "banner[position ${banner.position}:${banner.providers.joinToString(", ") {
                    it.type.name
                }}]"
            } else "empty"
        }
        analytics.reportConfigReceived(segment, bannersTypes)
    }

    fun reportBannerMessage(message: String, banner: FolderBanner?) {
        // A null banner sends the message with null info; otherwise folder is 0 and time is empty.
        analytics.reportMessage(message, banner?.let {
            val provider = it.currentProvider
            val source = provider.type.name
            val type = provider.type.toString().lowercase()
            val sourceType = provider.sourceType.toString().lowercase()
            val placementId = provider.placementId

            AdAnalyticInfo(
                it.requestId.toString(),
                0L,
                isNightMode(),
                source,
                type,
                sourceType,
                it.position,
                placementId,
                "",
                it.segment
            )
        })
    }

    private fun isNightMode() = DarkThemeUtils.isDarkTheme(context)

    private fun formatElapsedSince(eventTime: Long): String =
        LoadAdsTimeFormatter.format(System.currentTimeMillis() - eventTime)

    override fun onUnsupportedProvider(bannerPosition: Int, providerName: String) { }
    override fun onEmptyResponse() {
        // The first argument tags the failure kind as "empty", "wrongformat" or "invalid", and
        // only the wrong-format case passes a segment.
        analytics.onAdJsonInvalid("empty")
    }
    override fun onNoProvider(bannerPosition: Int) { }
    override fun onNoBanners(exception: NoBannersException) {
        analytics.reportNoBanners(exception.segment)
    }
    override fun onWrongFormat(exception: WrongFormatException) {
        analytics.onAdJsonInvalid("wrongformat", exception.message, exception.segment)
    }
    override fun onInvalidJson(exception: Exception) {
        analytics.onAdJsonInvalid("invalid", exception.message)
    }

    fun sendJsonRequest() {
        analytics.onAdJsonRequest()
    }

    fun sendCustomEvent(action: String, banner: FolderBanner, customParams: Map<String, String>) {
        // Unlike banner events, custom events skip the expiry check and the ordering map, and they
        // send no sourceType or night mode.
        val provider = banner.currentProvider
        val source = provider.type.name
        val type = provider.type.toString().lowercase()
        val placementId = provider.placementId
        analytics.reportCustomEvent(action, type, source, placementId, customParams)
    }

    fun sendBannerEvent(event: AnalyticEvent, banner: FolderBanner) {
        // Banner events sent from here always carry folder id 0.
        trackBannerEvent(event, banner, banner.position, 0L)
    }

    companion object {}
    /**
     * prev names the event that must be stored for this one to be sent with an elapsed time. SHOWN
     * is the predecessor of every interaction event.
     */
    enum class AnalyticEvent(val action: String, val prev: AnalyticEvent?) {
        /**
         * Has an empty action and is never stored, so it serves only as BIND's nominal
         * predecessor.
         */
        CONFIG_LOADED("", null),
        BIND("bind", CONFIG_LOADED),
        START_TRACKING("startTracking", BIND),
        SHOWN("shown", START_TRACKING),
        CLICK("click", SHOWN),
        SHOW_MORE("show_more", SHOWN),
        CLOSE("close", SHOWN),
        CLOSE_ALT("CloseAlt", SHOWN),
        SWIPE("swipe", SHOWN),
        ERROR("error", null);
    }
}
