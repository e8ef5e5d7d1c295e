package com.vk.core.util

import kotlin.properties.ReadOnlyProperty

/** A lazy value for use from one thread only, without locking. */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** A property with one value per thread, made by the initializer on first use in each. */
fun <T> threadLocal(initializer: () -> T): ReadOnlyProperty<Any?, T> {
    val local = ThreadLocal.withInitial(initializer)
    return ReadOnlyProperty { _, _ -> local.get() }
}
