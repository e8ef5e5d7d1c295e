/*
 * Reads the argument by key once, falls back to defaultValue, and caches the non-null result for
 * every later read on this delegate.
 */
package com.vk.extensions

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate-класс который кэширует аргумент фрагмента.
 *
 * Бросает исключение, если аргумент не задан и defaultValue == null.
 */
@Suppress("UNCHECKED_CAST")
class FragmentArgumentProperty<T>(
        private val key: String,
        private val defaultValue: T? = null,
) : ReadOnlyProperty<Fragment, T> {

    private var cachedValue: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        cachedValue?.run {
            return this
        }

        // The throw happens only when the arguments bundle, the key and defaultValue all give
        // null. Nothing is cached then, so the next read tries again.
        val value = thisRef.arguments?.run { get(key) as? T? } ?: defaultValue ?: throw IllegalStateException("Default property must be not null")
        this.cachedValue = value
        return value
    }

}
