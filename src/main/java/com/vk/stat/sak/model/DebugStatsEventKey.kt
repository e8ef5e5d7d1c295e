package com.vk.stat.sak.model

/** Names of the debug events the SDK reports. */
enum class DebugStatsEventKey(val eventName: String) {
    SUPERAPPKIT_CRASHES("superappkit_crashes"),
    SUPERAPPKIT_INIT_TIME("superappkit_init_time"),
    SUPERAPPKIT_SILENT_AUTH("superappkit_silent_auth"),
    SUPERAPPKIT_WIDGET_PERF("superappkit_widget_perf")
}
