package com.vk.stat

import com.google.gson.JsonParser
import com.vk.stat.model.StatEvent
import com.vk.stat.send.EventSender
import com.vk.stat.time.TimeProvider
import com.vk.stat.utils.EventFilter
import com.vk.stat.utils.EventGenerator
import com.vk.stat.utils.EventState
import java.util.concurrent.ExecutorService

/**
 * Entry of the stats pipeline: builders hand their events to [save]; when a generator and a sender
 * are set, each allowed event is turned into JSON and sent on the save thread.
 */
object Stat {

    @JvmStatic
    var executorFactory: (String) -> ExecutorService = SingleThreadExecutorFactory

    @Volatile
    var generator: EventGenerator? = null

    @Volatile
    var sender: EventSender? = null

    @Volatile
    var filter: EventFilter? = null

    @Volatile
    private var productEventsEnabled = true

    @Volatile
    private var benchmarkEventsEnabled = true

    private val state = EventState()

    private val saveExecutor by lazy { SaveExecutorProvider.invoke() }

    private val systemTime = object : TimeProvider {
        override fun currentTimeMs(): Long = System.currentTimeMillis()
    }

    @JvmStatic
    fun timeProvider(): TimeProvider = systemTime

    @JvmStatic
    fun sendProductEvents(enabled: Boolean) {
        productEventsEnabled = enabled
    }

    @JvmStatic
    fun sendBenchmarkEvents(enabled: Boolean) {
        benchmarkEventsEnabled = enabled
    }

    @JvmStatic
    @JvmOverloads
    fun save(
        event: StatEvent,
        isImportant: Boolean = false,
        isSaveState: Boolean = false,
        delayedTimestamp: Long? = null
    ) {
        if (event.isProductStatEvent && !productEventsEnabled) return
        if (!event.isProductStatEvent && !benchmarkEventsEnabled) return
        if (filter?.isAvailable(event, anonymousEvent = false) == false) return
        val generator = generator ?: return
        val sender = sender ?: return
        val time = delayedTimestamp ?: systemTime.currentTimeMs()
        saveExecutor.execute {
            val data = synchronized(state) { generator.generateEvent(time, event, state) }
            if (data.brief.isNotEmpty()) {
                sender.send(listOf(JsonParser.parseString(data.brief).asJsonObject), data.platform)
            }
        }
    }
}
