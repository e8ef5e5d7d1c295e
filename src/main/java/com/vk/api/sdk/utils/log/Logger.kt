package com.vk.api.sdk.utils.log

/** Where the SDK's API layer writes its log; messages below the level are dropped. */
interface Logger {

    val logLevel: Lazy<LogLevel>

    fun log(level: LogLevel, msg: String?, throwable: Throwable?)

    enum class LogLevel {
        VERBOSE, DEBUG, WARNING, ERROR, NONE
    }
}
