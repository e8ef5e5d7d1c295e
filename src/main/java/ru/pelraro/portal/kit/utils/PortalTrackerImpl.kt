/*
 * Sends analytics events about portal apps and times how long an app takes to load.
 * startAppLoading stores a start timestamp in startTime. The next trackAppSelected turns the
 * elapsed time into a range label via LoadAppTimeEvaluator, sends it and sets startTime back to
 * zero, so each start is paired with one finish. The other methods send single events or
 * screen-view tags and use no shared state.
 */
package ru.pelraro.portal.kit.utils

import android.text.TextUtils
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.analytics.PortalTracker
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.kit.PortalKit

class PortalTrackerImpl(
    private val logger: Logger,
    private val analytics: Analytics
) : PortalTracker {
    private val loadTimeEvaluator = LoadAppTimeEvaluator()
    /**
     * Zero means no load is being timed.
     */
    private var startTime: Long = 0L

    override fun trackAppSelected(appId: String) {
        // Without an earlier startAppLoading there is nothing to measure, so an error is logged
        // and no event is sent.
        if (startTime == 0L) {
            logger.error("You must call the startSuperAppLoading method to keep the start time variable")
            return
        }
        val loadTime = now() - startTime
        // For example, 4350 ms rounds down to 4300 and gains 100, giving "4400", while 9500 ms
        // gives "10sec".
        val loadTimeRange = loadTimeEvaluator.formatLoadTime(loadTime)

        analytics.send("${appId}_onFinishAppLoading_Event", mutableMapOf("time" to loadTimeRange))
        // Clearing the start means a second selection without a new start logs the error instead
        // of timing from the old start.
        startTime = 0L
    }

    fun trackAppEnabledStateSwitched(appId: String, isEnabled: Boolean) {
        analytics.send(
            "AppEnableStateSwitched_Event",
            mutableMapOf(
                "screen" to appId,
                "enabled" to isEnabled.toString()
            )
        )
    }

    fun trackCurrentScreenView() {
        val currentAppId = PortalKit.getCurrentAppId()
        if (TextUtils.isEmpty(currentAppId)) {
            logger.warning("Current appID is null or empty")
            return
        }
        analytics.withTag("${currentAppId}_Screen_View")
    }

    fun startAppLoading(appId: String) {
        startTime = now()
        logger.debug("On start app loading for app with appID = $appId , start time = $startTime")
    }

    fun trackLaunchState(appId: String, isEnabled: Boolean, position: Int) {
        analytics.send("${appId}EnableOnLaunch_State", mutableMapOf("enabled" to isEnabled.toString()))
        // The position event is only sent for apps that are enabled.
        if (isEnabled) {
            analytics.send("${appId}PositionOnLaunch_State", mutableMapOf("position" to position.toString()))
        }
    }

    private fun now(): Long = System.currentTimeMillis()

    fun trackSuperAppItemClick(appId: String) {
        analytics.send("OnClickSuperAppItem_Action", mutableMapOf("screen" to appId))
    }

}
