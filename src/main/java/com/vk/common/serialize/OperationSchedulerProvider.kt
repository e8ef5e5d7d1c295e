/*
 * Returns the scheduler from SerializerCache's current provider, looking it up again on every
 * call.
 */
package com.vk.common.serialize

import io.reactivex.rxjava3.core.Scheduler

internal object OperationSchedulerProvider : Function0<Scheduler> {
    fun getOperationScheduler(): Scheduler = SerializerCache.operationSchedulerProvider.invoke()

    override fun invoke(): Scheduler = getOperationScheduler()
}
