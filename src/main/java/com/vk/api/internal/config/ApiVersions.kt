/*
 * Version strings for the main API and both long-poll variants.
 */
package com.vk.api.internal.config

object ApiVersions {
    const val VERSION = "5.196"

    object LongPoll {
        const val VERSION = "12"
    }

    object ChannelsLongPoll {
        const val VERSION = "2"
    }
}
