/*
 * Builds the argument delegates for use with "by". The receiver fragment is not used, and T is
 * fixed at each call site.
 */
package com.vk.extensions

import androidx.fragment.app.Fragment

inline fun <reified T : Any?> Fragment.nonNullArgument(key: String, defaultValue: T? = null): FragmentArgumentProperty<T> =
        FragmentArgumentProperty(key, defaultValue)

inline fun <reified T : Any?> Fragment.nullableArgument(key: String, defaultValue: T? = null): FragmentArgumentNullableProperty<T> =
        FragmentArgumentNullableProperty(key, defaultValue)
