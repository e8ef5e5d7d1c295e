/*
 * Defines the fixed set of tag kinds that can ride on OkHttp requests; each subclass is stored
 * under its own class key.
 */
package com.vk.core.extensions

import okhttp3.Request

sealed class RequestTag {
    data class Original(val request: Request): RequestTag()
    data class Stat(val id: Long): RequestTag()
    data class LongPoll(val timeoutSec: Int): RequestTag()
    data class ApiRequest(val retryCount: Int, val method: String): RequestTag()
    object MusicRequest : RequestTag()
    object IgnoreExperiments : RequestTag()
}
