/*
 * Always supplies Logger.LogLevel.VERBOSE as the log level.
 */
package com.vk.auth.main

import com.vk.api.sdk.utils.log.Logger

private object VerboseLogLevelProvider : (() -> Logger.LogLevel) {
    override fun invoke() = Logger.LogLevel.VERBOSE
}
