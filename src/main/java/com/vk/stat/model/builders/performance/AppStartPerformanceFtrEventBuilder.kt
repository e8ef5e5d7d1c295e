/*
 * Gathers nine nullable Int values through chained setters and lays them into a dev-null item
 * keyed APP_START_PERF_FTR. The class extends DevNullEventBuilder but overrides build, so any item
 * passed to the inherited event() is ignored. build returns a StatDevNullEvent every time, even
 * when no setter was called, with unset values left null.
 */
package com.vk.stat.model.builders.performance

import com.vk.stat.model.DevNullEventKey
import com.vk.stat.model.StatDevNullEvent
import com.vk.stat.model.builders.base.DevNullEventBuilder
import com.vk.stat.scheme.SchemeStat

/**
 * The superclass gets no lambda, so the inherited validate always returns true.
 */
class AppStartPerformanceFtrEventBuilder() : DevNullEventBuilder() {
    private var appFtrFeed: Int? = null
    private var appFtrFeedFrameAggregator: Int? = null
    private var appFtrSuperAppFeed: Int? = null
    private var appFtrDiscover: Int? = null
    private var appFtrMsg: Int? = null
    private var appFtrMsgs: Int? = null
    private var appFtrFriends: Int? = null
    private var appFtrFeedVideo: Int? = null
    private var appFtrClipsFeed: Int? = null

    override fun build(): StatDevNullEvent {
        // Every text position is null, and the values fill the number positions in a fixed order
        // that differs from the field order. appFtrSuperAppFeed comes after appFtrFeedVideo, and
        // appFtrFeedFrameAggregator sits last. A new value therefore has to be placed in this
        // argument list, not only declared as a field.
        val item = SchemeStat.TypeDevNullItem(
                DevNullEventKey.APP_START_PERF_FTR.eventName,
                null,
                null,
                appFtrFeed,
                null,
                appFtrDiscover,
                null,
                appFtrMsg,
                null,
                appFtrMsgs,
                null,
                appFtrFriends,
                null,
                appFtrFeedVideo,
                null,
                appFtrSuperAppFeed,
                null,
                appFtrClipsFeed,
                null,
                appFtrFeedFrameAggregator
        )

        return StatDevNullEvent(item)
    }

    fun appFtrClipsFeed(ftr: Int?): AppStartPerformanceFtrEventBuilder = apply {
        this.appFtrClipsFeed = ftr
    }

    fun appFtrDiscover(ftr: Int?): AppStartPerformanceFtrEventBuilder = apply {
        this.appFtrDiscover = ftr
    }

    fun appFtrFeed(ftr: Int?): AppStartPerformanceFtrEventBuilder = apply {
        this.appFtrFeed = ftr
    }

    fun appFtrFeedFrameAggregator(ftr: Int?): AppStartPerformanceFtrEventBuilder = apply {
        this.appFtrFeedFrameAggregator = ftr
    }

    fun appFtrFeedVideo(ftr: Int?): AppStartPerformanceFtrEventBuilder = apply {
        this.appFtrFeedVideo = ftr
    }

    fun appFtrFriends(ftr: Int?): AppStartPerformanceFtrEventBuilder = apply {
        this.appFtrFriends = ftr
    }

    fun appFtrMsg(ftr: Int?): AppStartPerformanceFtrEventBuilder = apply {
        this.appFtrMsg = ftr
    }

    fun appFtrMsgs(ftr: Int?): AppStartPerformanceFtrEventBuilder = apply {
        this.appFtrMsgs = ftr
    }

    fun appFtrSuperAppFeed(ftr: Int?): AppStartPerformanceFtrEventBuilder = apply {
        this.appFtrSuperAppFeed = ftr
    }
}
