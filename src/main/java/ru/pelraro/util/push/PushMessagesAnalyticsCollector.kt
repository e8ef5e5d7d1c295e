/*
 * Sends push-receipt analytics for each given transport while the VKPNS transport appears healthy.
 * startCollectAnalytics registers this object as the VKPNS error listener and attaches one
 * listener per transport to the notifier. Incoming messages then pass a volatile enable flag and a
 * cached token check before events are reported. A critical VKPNS error clears the flag for good,
 * while non-critical errors are only reported.
 */
package ru.pelraro.util.push

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.rustoresdk.VkpnsException
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier
import ru.pelraro.util.push.vkpns.component.VkpnsComponent
import ru.pelraro.util.push.vkpns.component.VkpnsEventsBridge

@LogConfig(logTag = "PushMessagesAnalyticsCollector")
class PushMessagesAnalyticsCollector(
    private val vkpnsComponent: VkpnsComponent,
    private val pushMessageReceivedNotifier: PushMessageReceivedNotifier,
    private val analytics: MailAppAnalytics,
    private val hostInfo: VkpnsHostInfo?,
) : VkpnsEventsBridge.VkpnsErrorListener {

    /**
     * Caches a positive token lookup so later messages skip the wrapper call; it is never reset to
     * false.
     */
    @Volatile
    private var isVkpnsTokenDetected = false

    /**
     * Starts true and is only set false by a critical error; nothing turns it back on, so
     * collection stays stopped for this instance's lifetime.
     */
    @Volatile
    private var sendingAnalyticsEnabled = true

    override fun onError(errors: List<VkpnsException>) {
        if (errors.any { it.isCritical }) {
            LOG.i("Stop collecting analytics because it seems VKPNS transport is not working")
            sendingAnalyticsEnabled = false
            // The reason comes from the first critical error in list order, e.g. [non-critical,
            // UnauthorizedException] gives rustore_not_authorized.
            analytics.onStopCollectingPushTransportsAnalytics(
                host = getHostPackageName(),
                hostVersionCode = getHostVersionCode(),
                reason = errors.first { it.isCritical }.getStopAnalyticsReason()
            )
        } else if (errors.any { !it.isCritical }) {
            // Reached only when no error is critical; an empty list matches neither branch and
            // reports nothing.
            LOG.i("VKPNS transport should work, but it may be unstable. Consider it when sending analytics")

            analytics.onVkpnsNotCriticalErrorDetected(
                host = getHostPackageName(),
                hostVersionCode = getHostVersionCode()
            )
        }
    }

    private fun VkpnsException.getStopAnalyticsReason(): String {
        return when(this) {
            is VkpnsException.HostAppNotInstalledException -> "rustore_not_installed"
            is VkpnsException.UnauthorizedException -> "rustore_not_authorized"
            else -> "unknown"
        }
    }

    fun startCollectAnalytics(transports: Collection<PushMessagesTransport>) {
        LOG.i("Start collecting push analytics, host = ${getHostPackageName()}")
        vkpnsComponent.setErrorListener(this)
        val listeners = transports.map { MessageListener(it.pushType) }
        // One listener per transport, each tagged with that transport's push type so its messages
        // are reported under it.
        listeners.forEach { listener ->
            pushMessageReceivedNotifier.addListener(listener, listener.type, false)
        }
        analytics.onStartCollectingPushTransportsAnalytics(
            host = getHostPackageName(),
            hostVersionCode = getHostVersionCode()
        )
    }

    /**
     * Missing host info yields "unknown" and 0 rather than null, so analytics calls always get
     * values.
     */
    private fun getHostPackageName(): String {
        return hostInfo?.packageName ?: "unknown"
    }

    private fun getHostVersionCode(): Int {
        return hostInfo?.version ?: 0
    }

    private inner class MessageListener(val type: PushType) : PushMessageReceivedNotifier.Listener {
        override fun onMessageReceived(data: Map<String, String>, from: String?) {
            // The sender is ignored; only the listener's type and the payload are forwarded.
            onMessageReceived(type, data)
        }
    }

    private fun onMessageReceived(type: PushType, data: Map<String, String>) {
        if (!sendingAnalyticsEnabled) {
            LOG.i("On new push message received from $type, but sending analytics is disabled")
            return
        }

        // May call the push wrapper, whose token method is marked worker-thread, on whichever
        // thread delivers the message.
        if (!isVkpnsTokenExists()) {
            LOG.w("Unable to find VKPNS push token, skip sending analytics")
            return
        }

        sendAnalytics(type, data)
    }

    private fun sendAnalytics(type: PushType, data: Map<String, String>) {
        val transport = type.analyticsName
        // Missing payload keys fall back to "unknown", so a message without pushme_push_id is
        // still reported.
        val event = data["event"] ?: "unknown"
        val pushId = data["pushme_push_id"] ?: "unknown"

        analytics.onPushMessageReceived(
            transport = transport,
            pushEventId = event,
            pushId = pushId,
            host = getHostPackageName(),
            hostVersionCode = getHostVersionCode(),
        )

        // Sent in addition to the first event, only when host info exists and reports the
        // background work permission; null host info skips it.
        if (hostInfo?.hasBackgroundWorkPermission == true) {
            analytics.onPushMessageReceivedWithStableTransports(
                transport = transport,
                pushEventId = event,
                pushId = pushId,
                host = getHostPackageName(),
                hostVersionCode = getHostVersionCode(),
            )
        }
    }

    private fun isVkpnsTokenExists(): Boolean {
        if (isVkpnsTokenDetected) {
            return true
        }

        val token = vkpnsComponent.pushKitWrapper.getPushTokenFromPushKit()
        // A null or blank token is not cached, so each later message retries the lookup until a
        // token appears.
        return if (token.isNullOrBlank()) {
            LOG.w("VKPNS token is null")
            false
        } else {
            LOG.i("VKPNS token has been detected, it's safe to collect analytics")
            isVkpnsTokenDetected = true
            true
        }
    }

    class VkpnsHostInfo(
        val packageName: String,
        val version: Int,
        val hasBackgroundWorkPermission: Boolean,
    )

    companion object {
        private val LOG = Log.getLog(PushMessagesAnalyticsCollector::class.java)
    }
}
