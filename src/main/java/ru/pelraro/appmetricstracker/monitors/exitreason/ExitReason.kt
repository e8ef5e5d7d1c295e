/*
 * Lists the reasons a process may exit, each tied to the integer reason code from
 * ApplicationExitInfo, so records read from the platform can be mapped to enum values and
 * serialized.
 */
package ru.pelraro.appmetricstracker.monitors.exitreason

import kotlinx.serialization.Serializable

@Serializable
public enum class ExitReason(
    @PublishedApi internal val code: Int
) {
    REASON_ANR(6),
    REASON_CRASH(4),
    REASON_CRASH_NATIVE(5),
    REASON_DEPENDENCY_DIED(12),
    REASON_EXCESSIVE_RESOURCE_USAGE(9),
    REASON_EXIT_SELF(1),
    REASON_INITIALIZATION_FAILURE(7),
    REASON_LOW_MEMORY(3),
    REASON_OTHER(13),
    REASON_PERMISSION_CHANGE(8),
    REASON_SIGNALED(2),
    REASON_UNKNOWN(0),
    REASON_USER_REQUESTED(10),
    REASON_USER_STOPPED(11),
    REASON_FREEZER(14);

    public companion object {

        /**
         * Linear scan over all values; returns null for a code with no matching entry, such as 15.
         */
        public fun fromCode(code: Int): ExitReason? {
            return ExitReason.values().firstOrNull { it.code == code }
        }
    }
}
