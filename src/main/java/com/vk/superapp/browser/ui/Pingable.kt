/*
 * One polling step: run a ping, decide whether to go on, and read the latest value.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.core.Single

internal interface Pingable<T> {
    fun nextPing(): Single<Pingable<T>>
    fun needToContinue(): Boolean
    fun value(): T
}
