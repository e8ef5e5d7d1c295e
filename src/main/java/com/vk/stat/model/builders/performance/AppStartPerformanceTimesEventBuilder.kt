/*
 * Collects app start timing values through chained setters and turns them into one dev-null
 * statistics event. Each setter stores its argument in a private nullable field and returns the
 * same builder, so calls can be chained in any order. build then copies every field into a
 * SchemeStat.TypeDevNullItem keyed by APP_START_PERF_TIMES, turning the Long times into strings,
 * and wraps the item in a StatDevNullEvent.
 */
package com.vk.stat.model.builders.performance

import com.vk.stat.model.DevNullEventKey
import com.vk.stat.model.StatDevNullEvent
import com.vk.stat.scheme.SchemeStat

/**
 * Every setter overwrites its field, so a repeated call keeps only the last value. build does not
 * reset anything, so a second build produces an event with the same values.
 */
class AppStartPerformanceTimesEventBuilder(updatedVersion: Boolean) :
    BaseAppStartPerformanceEventBuilder(updatedVersion) {

    /**
     * Set only through startMethod, which takes a non-null Int, so once set it cannot be cleared
     * back to null. It is the only value passed to the item as a number rather than as a string.
     */
    private var startMethod: Int? = null
    /**
     * Each time setter accepts null, so passing null clears a value that was set earlier.
     */
    private var loadingTime: Long? = null
    private var initTime: Long? = null
    private var contentProvidersInitTime: Long? = null
    private var firstScreenTime: Long? = null
    private var firstFeedDataTime: Long? = null
    private var firstLongpollConnection: Long? = null
    private var firstFeedLoaderStartTime: Long? = null
    private var firstFeedLoaderEndTime: Long? = null
    private var firstLongpollEndConnection: Long? = null
    private var firstLongpollOpen: Long? = null
    private var togglesInitTime: Long? = null
    private var feedLoadTimeStart: Long? = null
    private var feedCacheLoadTimeEnd: Long? = null
    private var mainActivityCreated: Long? = null
    private var homeFragmentCascadeCreated: Long? = null
    private var newsfeedFragmentOnCreate: Long? = null

    /**
     * A field that was never set stays null, and the safe call ?.toString() keeps it null in the
     * item instead of producing the text "null". A set value such as 1234L becomes "1234".
     */
    override fun build(): StatDevNullEvent {
        // Builder fields and item fields do not always share a name: loadingTime fills
        // appStartTime, initTime fills appInitTime, mainActivityCreated fills mainActivityOnCreate
        // and homeFragmentCascadeCreated fills homeFragmentOnCreate.
        val item = SchemeStat.TypeDevNullItem(
            event = DevNullEventKey.APP_START_PERF_TIMES.eventName,
            appStartTime = loadingTime?.toString(),
            // 1 when the app version was updated, 0 otherwise
            wasManuallyUpdated = updatedVersion.compareTo(false),
            appInitTime = initTime?.toString(),
            appStartMethod = startMethod,
            firstScreenTime = firstScreenTime?.toString(),
            firstFeedDataTime = firstFeedDataTime?.toString(),
            firstLongpollConnection = firstLongpollConnection?.toString(),
            firstFeedLoaderStartTime = firstFeedLoaderStartTime?.toString(),
            firstFeedLoaderEndTime = firstFeedLoaderEndTime?.toString(),
            firstLongpollEndConnection = firstLongpollEndConnection?.toString(),
            togglesInitTime = togglesInitTime?.toString(),
            feedLoadTimeStart = feedLoadTimeStart?.toString(),
            feedCacheLoadTimeEnd = feedCacheLoadTimeEnd?.toString(),
            firstLongpollOpen = firstLongpollOpen?.toString(),
            appContentProvidersInitTime = contentProvidersInitTime?.toString(),
            mainActivityOnCreate = mainActivityCreated?.toString(),
            homeFragmentOnCreate = homeFragmentCascadeCreated?.toString(),
            newsfeedFragmentOnCreate = newsfeedFragmentOnCreate?.toString()
        )
        return StatDevNullEvent(item)
    }

    fun appContentProvidersInitTime(time: Long?): AppStartPerformanceTimesEventBuilder {
        contentProvidersInitTime = time
        return this
    }

    fun appFirstFeedDataTime(time: Long?): AppStartPerformanceTimesEventBuilder {
        firstFeedDataTime = time
        return this
    }

    fun appFirstFeedLoaderEndTime(time: Long?): AppStartPerformanceTimesEventBuilder {
        firstFeedLoaderEndTime = time
        return this
    }

    fun appFirstFeedLoaderStartTime(time: Long?): AppStartPerformanceTimesEventBuilder {
        firstFeedLoaderStartTime = time
        return this
    }

    fun appFirstLongpollConnection(time: Long?): AppStartPerformanceTimesEventBuilder {
        firstLongpollConnection = time
        return this
    }

    fun appFirstLongpollEndConnection(time: Long?): AppStartPerformanceTimesEventBuilder {
        firstLongpollEndConnection = time
        return this
    }

    fun appFirstLongpollOpen(time: Long?): AppStartPerformanceTimesEventBuilder {
        firstLongpollOpen = time
        return this
    }

    fun appFirstScreenTime(time: Long?): AppStartPerformanceTimesEventBuilder {
        firstScreenTime = time
        return this
    }

    fun appHomeFragmentCascadeCreated(time: Long?): AppStartPerformanceTimesEventBuilder {
        homeFragmentCascadeCreated = time
        return this
    }

    fun appInitTime(time: Long?): AppStartPerformanceTimesEventBuilder {
        initTime = time
        return this
    }

    fun appLoadingTime(time: Long?): AppStartPerformanceTimesEventBuilder {
        loadingTime = time
        return this
    }

    fun appMainActivityCreated(time: Long?): AppStartPerformanceTimesEventBuilder {
        mainActivityCreated = time
        return this
    }

    fun appNewsfeedFragmentOnCreate(time: Long?): AppStartPerformanceTimesEventBuilder {
        newsfeedFragmentOnCreate = time
        return this
    }

    fun feedCacheLoadTimeEnd(time: Long?): AppStartPerformanceTimesEventBuilder {
        feedCacheLoadTimeEnd = time
        return this
    }

    fun feedLoadTimeStart(time: Long?): AppStartPerformanceTimesEventBuilder {
        feedLoadTimeStart = time
        return this
    }

    /**
     * Unlike the time setters, this one takes a non-nullable value.
     */
    fun startMethod(value: Int): AppStartPerformanceTimesEventBuilder {
        startMethod = value
        return this
    }

    fun togglesInitTime(time: Long?): AppStartPerformanceTimesEventBuilder {
        togglesInitTime = time
        return this
    }
}
