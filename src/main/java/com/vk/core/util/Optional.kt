package com.vk.core.util

/** A value that may be absent, for streams that cannot carry null. */
data class Optional<out T>(val value: T?) {

    val isPresent: Boolean
        get() = value != null

    companion object {
        private val EMPTY = Optional(null)

        @JvmStatic
        fun <T> of(value: T?): Optional<T> = Optional(value)

        @JvmStatic
        fun <T> empty(): Optional<T> = EMPTY
    }
}
