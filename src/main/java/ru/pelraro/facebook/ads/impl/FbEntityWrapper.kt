package ru.pelraro.facebook.ads.impl

/**
 * Implemented by every wrapper whose SDK object must be passed back into SDK calls.
 */
internal interface FbEntityWrapper<T: Any> {
    fun unwrap() : T
}

// Returns the SDK object behind a wrapper, failing for anything that is not one.
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.requireEntity(): T {
    // A non-wrapper throws IllegalArgumentException. Because of erasure, a wrong T is not caught
    // here and fails later at the caller's use.
    return (this as? FbEntityWrapper<*>)?.unwrap() as? T
        ?: throw IllegalArgumentException("$this is not a fb entity wrapper")
}
