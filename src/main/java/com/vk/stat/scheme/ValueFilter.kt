package com.vk.stat.scheme

/** One check a value must pass before a FilteredString takes it. */
interface ValueFilter<T> {
    fun validate(value: T): Boolean
}
