/*
 * Collects analytics for one mini app or HTML game and sends them in batches. Each event object
 * builds ordered key/value params, and instance methods add these events to a companion-level
 * queue that every instance shares. flushEvents reports each queued event to superappAnalytics,
 * then posts the whole batch as one JSON array to the stats API. onWebAppOpen and onWebAppClose
 * react only to their own appId and bracket a session: open records the tracked URL, and close
 * turns the stopwatch time into a session event and flushes. The connect and settings-box methods
 * only queue events, which wait for the next flush.
 */
package com.vk.superapp.browser.internal.utils.analytics

import android.annotation.SuppressLint
import android.net.Uri
import com.vk.superapp.bridges.SuperappContext
import com.vk.superapp.bridges.browser.VkWebAppOpenCallback
import com.vk.superapp.bridges.superappAnalytics
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.browser.utils.Stopwatch
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

class VkAppsAnalytics(
    val appId: Long,
    val isHtmlGame: Boolean,
    val source: String?,
    private val trackCode: String?,
    private val originalUrl: String? = null,
    private val urlToLoad: String? = null
) : VkWebAppOpenCallback {

    /**
     * True between a handled open and close. It stops a second close from recording another
     * session, and it makes a repeated open close the previous session first.
     */
    private var sessionActive = false

    private val stopwatch by lazy { Stopwatch() }

    private fun addActionEvent(name: String) {
        // Queued for HTML games too, under games_action, unlike connect and settings-box events,
        // which games skip.
        pendingEvents.add(ActionEvent(appId, ActionEvent.getDefaultEventName(isHtmlGame), name))
    }

    @SuppressLint("CheckResult")
    private fun flushEvents() {
        // Works on a snapshot, so events queued while the request is in flight are not removed on
        // success. On failure nothing is removed, and the same events go out again on the next
        // flush, with trackEvent called for them again.
        val sentEvents = pendingEvents.toList()
        val jsonParams = ArrayList<JSONObject>(sentEvents.size)
        for (event in sentEvents) {
            superappAnalytics.trackEvent(event.eventName, event.params)
            jsonParams += event.toJson()
        }
        // An empty queue sends no request.
        if (jsonParams.isEmpty()) {
            return
        }

        val events = JSONArray(jsonParams).toString()

        // The events have no equals override, so removeAll compares by identity and removes only
        // the snapshot's objects.
        superappApi.stat.sendStatsTrackEventsRequest(eventsJson = events, appId = appId)
            .subscribe(
                { pendingEvents.removeAll(sentEvents) },
                {}
            )
    }

    fun addConnectEvent(connectEvent: String) {
        if (!isHtmlGame) pendingEvents += ConnectEvent(appId, connectEvent)
    }

    internal fun addSettingsBoxEvent(
        @SettingsBoxType name: String,
        @SettingsBoxAction action: String
    ) {
        if (!isHtmlGame) pendingEvents += SettingsBoxEvent(appId, name, action)
    }

    fun appPaused() {
        stopwatch.pause()
    }

    fun appStarted() {
        stopwatch.start()
    }

    override fun onWebAppClose(appId: Long) {
        if (this.appId != appId) return
        if (sessionActive) {
            // convert truncates, so 90500 ms of stopwatch time gives 90 seconds.
            val totalSeconds = TimeUnit.SECONDS.convert(stopwatch.elapsedTime, TimeUnit.MILLISECONDS)
            superappAnalytics.trackMiniAppClose(
                appId = appId,
                userId = superappAuth.getAuth(SuperappContext.MiniApp(appId)).userId
            )
            pendingEvents += AppSessionEvent(appId, isHtmlGame, totalSeconds)
            sessionActive = false
            // Flushes after the session event is queued, so that event goes out in the same batch.
            flushEvents()
        }
        // Runs even when no session is active, so a stray close still calls stop.
        stopwatch.stop()
    }

    override fun onWebAppOpen(appId: Long) {
        if (this.appId != appId) return
        if (!isHtmlGame) {
            // Queued before any forced close below. On a repeated open, that close's flush sends
            // it; otherwise it waits for the session to close.
            pendingEvents += OpenAppEvent(appId, source, trackCode, originalUrl)
        }
        // A second open without a close ends the previous session first, recording its duration.
        if (sessionActive) onWebAppClose(appId)
        superappAnalytics.trackMiniAppOpen(
            appId = appId,
            userId = superappAuth.getAuth(SuperappContext.MiniApp(appId)).userId,
            queryParams = buildTrackedUrl()
        )
        sessionActive = true
        // Games flush at open; queued non-game events stay until the session closes.
        if (isHtmlGame) flushEvents()
    }

    @SuppressLint("CheckResult")
    fun sendVisitorEvent(): Disposable {
        // Returns the Disposable so the caller can cancel the request; errors are only logged.
        return superappApi.stat.sendStatsTrackVisitorRequest(appId)
            .subscribe(
                {},
                WebLogger::e
            )
    }

    @VkConnectAction
    fun onVkConnectAccepted() {
        addActionEvent(VkAppsAnalytics.VK_CONNECT_ACCEPTED)
    }

    @VkConnectAction
    fun onVkConnectClose() {
        addActionEvent(VkAppsAnalytics.VK_CONNECT_CLOSE)
    }

    @VkConnectAction
    fun onVkConnectConsentShow() {
        addActionEvent(VkAppsAnalytics.VK_CONNECT_CONSENT_SHOW)
    }

    @VkConnectAction
    fun onVkConnectPrivacyShow() {
        addActionEvent(VkAppsAnalytics.VK_CONNECT_PRIVACY)
    }

    @VkConnectAction
    fun onVkConnectServicePrivacyShow() {
        addActionEvent(VkAppsAnalytics.VK_CONNECT_SERVICE_PRIVACY)
    }

    @VkConnectAction
    fun onVkConnectServiceTermsShow() {
        addActionEvent(VkAppsAnalytics.VK_CONNECT_SERVICE_TERMS)
    }

    @VkConnectAction
    fun onVkConnectShow() {
        addActionEvent(VkAppsAnalytics.VK_CONNECT_SHOW)
    }

    @VkConnectAction
    fun onVkConnectTermsShow() {
        addActionEvent(VkAppsAnalytics.VK_CONNECT_TERMS)
    }

    // Query of the loaded URL without "sign", extended by the original URL's params it lacks
    private fun buildTrackedUrl(): String {
        // Uses the part of urlToLoad after "?", or the whole string if there is no "?". Example:
        // urlToLoad "h/app?a=1&sign=x" and originalUrl "h/app?b=2" give url "a=1", type "?",
        // originalQuery "b=2", so the result is "a=1&b=2". With originalUrl "h/app#p" the result
        // is "a=1#p".
        return (urlToLoad?.removeSignParam("?") ?: "").let { url ->
            val hashIdx = (originalUrl?.indexOf("#") ?: -1)
            val queryIdx = originalUrl?.indexOf("?") ?: -1
            val type = when {
                hashIdx != -1 && queryIdx == -1 -> "#"
                hashIdx == -1 && queryIdx != -1 -> "?"
                hashIdx == -1 && queryIdx == -1 -> ""
                else -> if (hashIdx < queryIdx) "#" else "?"
            }
            var originalQuery = ""
            if (type.isNotEmpty()) {
                // Turning "?amp;" into "?" stops the first key from being read as "amp;…".
                originalQuery = originalUrl?.replace("?amp;", "?")?.removeSignParam(type) ?: ""
            }
            // The check runs on the whole joined text, so the original params are appended only
            // when that exact text is missing from url.
            if (originalQuery.isNotEmpty() && !url.contains(originalQuery)) {
                when (type) {
                    "#" -> "$url#$originalQuery"
                    else -> "$url&$originalQuery"
                }
            } else {
                url
            }
        }
    }

    /**
     * Drops each "&"-separated piece whose key, the text before its first "=", is exactly "sign".
     * For example, "a=1&sign=x&b" becomes "a=1&b". An empty input stays empty.
     */
    private fun String.removeSignParam(separator: String): String =
        substringAfter(separator).split("&").filter { it.split("=").firstOrNull().orEmpty() != "sign" }
            .joinToString("&")

    private abstract class AnalyticsEvent(
        appId: Long,
        val eventName: String
    ) {
        // Keeps insertion order, and base init runs before subclass init, so app_id is always the
        // first key. A later put with the same key replaces that value but keeps its position.
        val params = LinkedHashMap<String, String>()

        init {
            params["app_id"] = appId.toString()
        }

        fun toJson(): JSONObject {
            val o = JSONObject()
            // The JSON carries the event name under "e", next to the params.
            o.put("e", eventName)
            params.map { o.put(it.key, it.value) }
            return o
        }
    }

    private class AppSessionEvent(
        appId: Long,
        isGame: Boolean,
        duration: Long
    ) : AnalyticsEvent(appId, getSessionEventName(isGame)) {

        init {
            params["duration"] = duration.toString()
        }

        companion object {

            private fun getSessionEventName(isGame: Boolean): String {
                return if (isGame) "games_session" else "vk_apps_session"
            }
        }
    }

    private open class ActionEvent(
        appId: Long,
        eventName: String,
        action: String
    ) : AnalyticsEvent(appId, eventName) {

        init {
            params["action"] = action
        }

        companion object {
            fun getDefaultEventName(isGame: Boolean): String {
                return if (isGame) "games_action" else "vk_apps_action"
            }
        }
    }

    private class OpenAppEvent(
        appId: Long,
        source: String?,
        trackCode: String?,
        originalUrl: String?
    ) : ActionEvent(appId, "vk_apps_action", "open_app") {

        init {
            if (source != null) {
                params["source"] = source
            }
            if (trackCode != null) {
                params["track_code"] = trackCode
            }
            // Query params are added last, so one named source, track_code, action or app_id
            // overwrites the value set earlier.
            originalUrl?.let { addQueryParams(it) }
        }

        private fun addQueryParams(url: String) {
            val uri = Uri.parse(url)
            // getQueryParameter returns the first decoded value when a name repeats.
            uri.queryParameterNames?.forEach {
                uri.getQueryParameter(it)?.let { value ->
                    params[it] = value
                }
            }
        }
    }

    private class ConnectEvent(
        appId: Long,
        connectEvent: String
    ) : ActionEvent(appId, "vk_apps_action", "vk_connect_event") {

        init {
            params["connect_event"] = connectEvent
        }
    }

    /**
     * The event name is fixed, and the given action fills the "action" param.
     */
    private class SettingsBoxEvent(
        appId: Long,
        @SettingsBoxType type: String,
        @SettingsBoxAction action: String
    ) : ActionEvent(appId, "vk_apps_show_settings_box", action) {

        init {
            params["settings_box"] = type
        }
    }

    @SuppressLint("CheckResult")
    companion object {

        const val REF_MENU = "menu"
        const val REF_SNIPPET = "snippet"
        const val REF_DISCOVER_FULL = "discover_full"
        const val REF_LINK = "link"
        const val REF_GAME_CATALOG = "catalog"
        const val REF_CATALOG = "apps_catalog"
        const val REF_FEED = "feed"
        const val REF_MSG_ATTACH = "msg_attach"
        const val REF_SEARCH = "search"
        const val REF_HOME_SCREEN = "home_screen"
        const val REF_STORIES = "stories"

        const val SETTINGS_BOX_SHOW = "show"

        const val SETTINGS_BOX_ALLOW = "allow"
        const val SETTINGS_BOX_ALLOW_GROUP_MESSAGES = "allow_messages_from_group"
        const val SETTINGS_BOX_ALLOW_NOTIFICATIONS = "allow_notifications"
        const val SETTINGS_BOX_DENY = "deny"

        const val SETTINGS_BOX_JOIN_GROUP = "join_group"
        const val SETTINGS_BOX_GET_PHONE = "get_phone_number"
        const val SETTINGS_BOX_GET_EMAIL = "get_email"
        const val SETTINGS_BOX_GET_GEO = "get_geodata"

        const val VK_CONNECT_SHOW = "mini_app_vk_connect_launch_screen_enter"
        const val VK_CONNECT_PRIVACY = "mini_app_vk_connect_launch_screen_view_connect_policy"
        const val VK_CONNECT_SERVICE_PRIVACY = "mini_app_vk_connect_launch_screen_view_service_policy"
        const val VK_CONNECT_SERVICE_TERMS = "mini_app_vk_connect_launch_screen_view_service_terms"
        const val VK_CONNECT_CONSENT_SHOW = "mini_app_vk_connect_launch_screen_view_permissions"
        const val VK_CONNECT_TERMS = "mini_app_vk_connect_launch_screen_view_connect_terms"
        const val VK_CONNECT_ACCEPTED = "mini_app_vk_connect_launch_screen_permissions_accepted"
        const val VK_CONNECT_CLOSE = "mini_app_vk_connect_start_screen_app_close"

        /**
         * Each flush posts every queued event, including those queued by other instances, in a
         * request carrying the flushing instance's appId.
         */
        private val pendingEvents = ConcurrentLinkedQueue<AnalyticsEvent>()

        /**
         * Source-retention markers only: they are discarded at compile time, so no values are
         * checked at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class SettingsBoxType

        @Retention(AnnotationRetention.SOURCE)
        annotation class SettingsBoxAction

        @Retention(AnnotationRetention.SOURCE)
        annotation class VkConnectAction
    }
}
