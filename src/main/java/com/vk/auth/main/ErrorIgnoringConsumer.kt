/*
 * Supplies an RxJava error consumer that discards each Throwable it receives; invoke and
 * errorConsumer both return a new such consumer.
 */
package com.vk.auth.main

import io.reactivex.rxjava3.functions.Consumer

private object ErrorIgnoringConsumer : (() -> Consumer<Throwable>) {

    override fun invoke(): Consumer<Throwable> = errorConsumer()

    @JvmStatic
    fun errorConsumer(): Consumer<Throwable> {
        return Consumer { error -> // do nothing
            ignoreError(error)
        }
    }

    private fun ignoreError(@Suppress("UNUSED_PARAMETER") error: Throwable) = Unit
}
