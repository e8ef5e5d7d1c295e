package ru.ok.tracer.utils

import kotlin.random.Random

/**
 * Whether this event falls into the sample, with [probability] given in percent (0..100).
 */
fun isSampled(probability: Long): Boolean = probability > 0 && Random.nextLong(100) < probability
