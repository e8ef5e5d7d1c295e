/*
 * Supplies RxJava's shared I/O scheduler, via Schedulers.io(), each time it is invoked.
 */
package com.vk.common.serialize

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

internal object IoSchedulerProvider : Function0<Scheduler> {
    override fun invoke(): Scheduler = Schedulers.io()
}
