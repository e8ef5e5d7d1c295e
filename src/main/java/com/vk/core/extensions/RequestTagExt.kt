/*
 * Builder extensions attach RequestTag values to OkHttp requests keyed by their subclass, and
 * Request extensions read them back, so one request can hold several kinds of tag; setting a kind
 * again replaces its value.
 */
package com.vk.core.extensions

import okhttp3.Request

fun Request.Builder.setLongPollTag(timeoutSec: Int): Request.Builder {
    return tag(RequestTag.LongPoll::class.java, RequestTag.LongPoll(timeoutSec))
}

/**
 * Null means the request carries no long-poll tag, not a zero timeout.
 */
fun Request.longPollTimeOutSec() = tag(RequestTag.LongPoll::class.java)?.timeoutSec

fun Request.isLongPoll() = tag(RequestTag.LongPoll::class.java) != null

/**
 * MusicRequest and IgnoreExperiments are singleton objects carrying no data, so presence of the
 * tag is the whole signal.
 */
fun Request.isMusicRequest() = tag(RequestTag.MusicRequest::class.java) != null

fun Request.Builder.setMusicRequest(): Request.Builder {
    return tag(RequestTag.MusicRequest::class.java, RequestTag.MusicRequest)
}

fun Request.Builder.setIgnoreExperiments(): Request.Builder {
    return tag(RequestTag.IgnoreExperiments::class.java, RequestTag.IgnoreExperiments)
}

fun Request.isIgnoreExperiments() = tag(RequestTag.IgnoreExperiments::class.java) != null

fun Request.apiRequest() = tag(RequestTag.ApiRequest::class.java)

fun Request.Builder.setApiRequestInfo(retryCount: Int, method: String): Request.Builder {
    return tag(RequestTag.ApiRequest::class.java, RequestTag.ApiRequest(retryCount, method))
}

fun Request.isApiRequest() = tag(RequestTag.ApiRequest::class.java) != null

fun Request.getRequestStatId(): Long? {
    return tag(RequestTag.Stat::class.java)?.id
}

fun Request.Builder.setStatTagId(id: Long): Request.Builder {
    return tag(
        RequestTag.Stat::class.java,
        RequestTag.Stat(id)
    )
}
