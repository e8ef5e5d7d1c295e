/*
 * Wraps MutableLiveData. Writes go through postValue, so right after setValue the value getter may
 * still return the older value. Observers are registered against the bound lifecycle owner.
 */
package ru.pelraro.march.channel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

open class LiveDataChannel<T> : DataChannel<T> {

    private var owner: LifecycleOwner? = null

    private val liveData: ExpandedLiveData<T> = ExpandedLiveData()

    override val value: T?
        get() = liveData.value

    override fun setValue(value: T) = liveData.postValue(value)

    override fun observeValues(observer: (T) -> Unit) {
        // Without a bound owner, the observer is silently not registered, so bindOwner must run
        // first.
        owner?.let {
            liveData.observe(it, ExpandedLifecycleObserver(observer))
        }
    }

    override fun observe(observer: DataChannel.Observer<T>) = observeValues { observer.onChanged(it) }

    fun bindOwner(owner: LifecycleOwner) {
        this.owner = owner
    }

    inner class ExpandedLiveData<T> : MutableLiveData<T>() {

        /**
         * When no active observer remains, the owner is cleared, and later observeValues calls do
         * nothing until bindOwner runs again.
         */
        override fun onInactive() {
            owner = null
        }

    }

    class ExpandedLifecycleObserver<T>(private val channelObserver: (T) -> Unit) : androidx.lifecycle.Observer<T> {

        override fun onChanged(value: T) {
            // Null values are never passed to channel observers.
            if (value != null) {
                channelObserver.invoke(value)
            }
        }
    }
}
