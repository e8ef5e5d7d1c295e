/*
 * Stores one benchmark payload through data() and wraps it in a StatBenchmarkEvent; build returns
 * null while no payload has been set.
 */
package com.vk.stat.model.builders.base

import com.vk.stat.builder.BaseEventBuilder
import com.vk.stat.model.StatBenchmarkEvent
import com.vk.stat.scheme.SchemeStat

open class BenchmarkEventBuilder : BaseEventBuilder<StatBenchmarkEvent>() {

    private var payload: SchemeStat.EventBenchmarkMain.Payload? = null

    override fun build(): StatBenchmarkEvent? {
        val benchmark = nonNullField(payload) ?: return null
        return StatBenchmarkEvent(benchmark)
    }

    /**
     * Each call replaces the stored payload, so only the last one is built.
     */
    fun data(info: SchemeStat.EventBenchmarkMain.Payload): BenchmarkEventBuilder = apply {
        this.payload = info
    }

}
