/*
 * Decides from version tags whether a stored event is outdated; DEFAULT keeps every event and
 * reports an empty current tag.
 */
package com.vk.stat.strategy

interface ObsoleteEventsStrategy {
    fun getCurrentVersionTag(): Lazy<String>
    fun haveToRemoveEvent(eventVersionTag: String): Boolean

    companion object {

        private val defaultStrategy = object : ObsoleteEventsStrategy {

            private val nullVersionTag = lazy { "" }

            override fun getCurrentVersionTag(): Lazy<String> = nullVersionTag
            override fun haveToRemoveEvent(eventVersionTag: String) = false
        }

        /**
         * The getter returns the same single instance on each call.
         */
        val DEFAULT: ObsoleteEventsStrategy
            get() = defaultStrategy
    }
}
