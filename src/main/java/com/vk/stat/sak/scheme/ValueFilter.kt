/*
 * Check that FilteredString runs on each new non-null string before storing it.
 */
package com.vk.stat.sak.scheme

interface ValueFilter<T> {
    fun validate(value: T): Boolean
}
