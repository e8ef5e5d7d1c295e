/*
 * Polls a Pingable: after each ping it waits intervalMs, then pings again with the default
 * interval or emits value(); an error from any ping ends the Maybe.
 */
@file:JvmName("PingableKt")

package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.core.Maybe
import java.util.concurrent.TimeUnit

internal fun <T : Any> Pingable<T>.ping(intervalMs: Long = 200L): Maybe<T> =
    nextPing().delay(intervalMs, TimeUnit.MILLISECONDS).flatMapMaybe { it.pingOrValue() }

private fun <T : Any> Pingable<T>.pingOrValue(): Maybe<T> {
    return if (needToContinue()) {
        this.ping()
    } else {
        Maybe.just(this.value())
    }
}
