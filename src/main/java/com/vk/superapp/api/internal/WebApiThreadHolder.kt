package com.vk.superapp.api.internal

import io.reactivex.rxjava3.core.ObservableEmitter
import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers which thread runs each bound call, so that disposing the call's subscription interrupts
 * the thread blocked in the network request.
 */
class WebApiThreadHolder {

    private val threads = ConcurrentHashMap<ObservableEmitter<*>, Thread>()

    fun bind(emitter: ObservableEmitter<*>) {
        threads[emitter] = Thread.currentThread()
        emitter.setCancellable { threads.remove(emitter)?.interrupt() }
    }

    fun unbind(emitter: ObservableEmitter<*>) {
        threads.remove(emitter)
    }
}
