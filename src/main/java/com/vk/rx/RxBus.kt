package com.vk.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Passes events from whoever publishes them to whoever listens at that moment. */
class RxBus<T : Any> {

    private val subject = PublishSubject.create<T>().toSerialized()

    val events: Observable<T>
        get() = subject.hide()

    fun publishEvent(event: T) {
        subject.onNext(event)
    }

    companion object {
        /** The process-wide bus for events of any kind. */
        @JvmStatic
        val instance: RxBus<Any> by lazy { RxBus<Any>() }
    }
}
