/*
 * Times the decoding of one API response and reports it as a dev-null event. The clock starts when
 * the builder is created. data() then records the input and byte counts and the dictionary
 * version. build() measures the elapsed time, fills the item and then defers to the base build.
 */
package com.vk.stat.model.builders

import com.vk.stat.model.DevNullEventKey
import com.vk.stat.model.StatDevNullEvent
import com.vk.stat.model.builders.base.DevNullEventBuilder
import com.vk.stat.scheme.SchemeStat

class ContentDecodingStatEventBuilder(private val encodingName: String ,private val apiMethodName: String) : DevNullEventBuilder() {
    private val startAt = System.nanoTime()
    /**
     * -1 marks a count that data() has not set yet; if build() runs first, the count is sent as
     * -1.
     */
    private var inputCount = -1L
    private var realBytesCount = -1L
    private var zstdDictVersion: String? = null

    fun data(
        inputCount: Long,
        realBytesCount: Long,
        zstdDictVersion : String?
    ) : ContentDecodingStatEventBuilder {
        this.inputCount = inputCount
        this.realBytesCount = realBytesCount
        this.zstdDictVersion = zstdDictVersion
        return this
    }

    /**
     * Call once decoding is done, because the elapsed time is measured here and not in data().
     */
    override fun build(): StatDevNullEvent? {
        // elapsed time in microseconds
        val time = (System.nanoTime() - startAt) / 1000

        event(
            SchemeStat.TypeDevNullItem(
                name = DevNullEventKey.CONTENT_DECODE_METRICS.eventName,
                dataToDecode = this.encodingName,
                decodingTimeUs = time.coerceAtLeast(0L).toInt(),
                apiMethodName = this.apiMethodName,
                compressedBytesCount = this.realBytesCount.toInt(),
                zstdDictVersion = this.zstdDictVersion,
                inputCount = this.inputCount.toInt()
            )
        )
        return super.build()
    }
}
