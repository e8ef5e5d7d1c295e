/*
 * Packs the details of an audio message transcript load into a benchmark item and hands it to the
 * inherited data() in the constructor, so a new instance builds a non-null event with no further
 * calls.
 */
package com.vk.stat.model.builders.audiomsg

import com.vk.stat.model.builders.base.BenchmarkEventBuilder
import com.vk.stat.scheme.SchemeStat

class AudioMessageTranscriptLoadingBuilder(
        duration: Int,
        hasStableConnection: Boolean,
        peerId: Long,
        conversationMessageId: Int,
        audioMessageId: String,
        isCompleted: Boolean,
        isAutoOpened: Boolean
) : BenchmarkEventBuilder() {

    init {
        // The isAutoOpened flag picks Actor AUTO when true and USER when false, and the Long
        // peerId goes through toInt() because the item takes an Int.
        val benchmark = SchemeStat.TypeAudioMessageTranscriptLoadingItem(
                duration,
                isCompleted,
                hasStableConnection,
                peerId.toInt(),
                conversationMessageId,
                audioMessageId,
                if (isAutoOpened) SchemeStat.TypeAudioMessageTranscriptLoadingItem.Actor.AUTO
                else SchemeStat.TypeAudioMessageTranscriptLoadingItem.Actor.USER
        )
        data(benchmark)
    }
}
