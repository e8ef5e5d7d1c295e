/*
 * Polls a call for an order, passing back the last order's id and keeping the newest result until
 * that order is ready or the attempts run out.
 */
package com.vk.superapp.browser.ui

import androidx.annotation.GuardedBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class OrderMethodPingable<T : Order>(
    private val maxAttemptsCount: Int,
    private val call: (Int?) -> Observable<T>
) : Pingable<T> {
    private val lock = Any()

    @GuardedBy("lock")
    private var order: T? = null

    @GuardedBy("lock")
    private var attemptsCount = 0

    override fun nextPing(): Single<Pingable<T>> {
        return synchronized(lock) {
            // Reading the id and counting the attempt happen under one lock; the first call gets
            // null, and an empty Observable fails the Single.
            call.invoke(order?.orderId.also { attemptsCount++ })
        }.firstOrError().doOnSuccess { order ->
            synchronized(lock) {
                this.order = order
            }
        }.map {
            this
        }
    }

    override fun needToContinue(): Boolean {
        return synchronized(lock) {
            // With maxAttemptsCount 3 and orders that never become ready, polling stops after
            // three pings.
            order == null || (order?.isReady != true && attemptsCount < maxAttemptsCount)
        }
    }

    override fun value(): T {
        return synchronized(lock) {
            order!!
        }
    }
}
