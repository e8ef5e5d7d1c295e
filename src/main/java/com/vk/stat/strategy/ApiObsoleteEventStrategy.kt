package com.vk.stat.strategy

import kotlin.math.abs

/**
 * Clear events by maximal allowed api level difference:
 * If max version minor offset is 2, than events with api 1.5, 1.6, ... 1.19, 1.20, etc will be removed if
 * current api version is, for example, 1.23
 *
 * A version in a wrong format is treated as version 0.0
 *
 * Major versions of 'version current was' and 'event version' are required to have same values
 *
 */
class ApiObsoleteEventStrategy(
    private val currentVersionTag: Lazy<String>,
    private val obsoleteMinorVersionOffset: Int = DEFAULT_OBSOLETE_API_VERSION_OFFSET
) : ObsoleteEventsStrategy {

    /**
     * Parsed current version tag
     */
    private val currentApiVersion = lazy {
        // Parsed once on first use; a malformed current tag makes every comparison use 0.0.
        getCurrentVersionTag().value.toApiVersionDescriptor()
    }

    override fun getCurrentVersionTag() = currentVersionTag

    /**
     * Both versions must have the same major version,
     * difference between minor versions by module must not exceed offset
     */
    override fun haveToRemoveEvent(eventVersionTag: String): Boolean {
        val eventVersion = eventVersionTag.toApiVersionDescriptor()
        val apiVersionDifference = with(currentApiVersion.value) {
            // Any major mismatch counts as infinitely far, so the event is always removed.
            if (major > eventVersion.major || major < eventVersion.major) {
                Int.MAX_VALUE       //will result to true in the end
            } else {
                // abs means events newer than the current version are removed too: current 1.23,
                // offset 2 keeps 1.21 to 1.25 only.
                abs(minor - eventVersion.minor)
            }
        }

        // Strictly greater, so a difference equal to the offset keeps the event.
        return (apiVersionDifference > obsoleteMinorVersionOffset)
    }

    private class ApiVersion(val major: Int, val minor: Int)

    companion object {
        const val DEFAULT_OBSOLETE_API_VERSION_OFFSET = 2
        private val defaultVersion = ApiVersion(0, 0)

        private fun String.toApiVersionDescriptor(): ApiVersion {
            val majorMinorArray: List<String> = split(".")
            // "1.2.3" or "1" splits into 3 or 1 parts and falls back to 0.0.
            return if (majorMinorArray.size != 2) {
                defaultVersion
            } else {
                try {
                    ApiVersion(majorMinorArray[0].toInt(), majorMinorArray[1].toInt())
                } catch (e: NumberFormatException) {
                    //non default major or minor version numbering schema found
                    defaultVersion
                }
            }
        }
    }
}
