/*
 * Reads a fragment argument by key on first access and caches it for later reads. When there are
 * no arguments or the key is absent, defaultValue is used.
 */
package com.vk.extensions

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class FragmentArgumentNullableProperty<T : Any?>(
        private val key: String,
        private val defaultValue: T? = null
) : ReadOnlyProperty<Fragment, T?> {

    private var cachedValue: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        // A null result is never cached, so it is looked up again on each read.
        cachedValue?.run {
            return this
        }

        val value = thisRef.arguments?.run { get(key) as? T? } ?: defaultValue
        this.cachedValue = value
        return value
    }

}
