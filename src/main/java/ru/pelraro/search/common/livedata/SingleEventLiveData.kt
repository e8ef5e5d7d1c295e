/*
 * A MutableLiveData that hands each value passed to setValue to one observer delivery. setValue
 * raises a shared pending flag, and each observer registered through observe forwards a value only
 * if it clears that flag first.
 */
package ru.pelraro.search.common.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    private fun wrapObserver(observer: Observer<in T>) =
        Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrapObserver(observer))
    }
}
