/*
 * Samples with probability one in the receiver's value.
 */
package ru.ok.tracer.utils

import kotlin.random.Random

/**
 * Null or negative gives false, and zero always passes. For 10, nextLong(10) yields 0 to 9, so
 * roughly one call in ten passes.
 */
internal fun Long?.passesRandomSample(): Boolean {
    val value = this ?: return false
    if (value < 0) return false
    if (value == 0L) return true
    return Random.nextLong(value) == 0L
}
