package ru.pelraro.search.offlinesearch

import kotlin.jvm.JvmField

/**
 * Defaults span the whole finite double range, so only the field restricts matches.
 */
data class NumericCondition(
    @JvmField val field: String,
    @JvmField val from: Double = -Double.Companion.MAX_VALUE,
    @JvmField val to: Double = Double.Companion.MAX_VALUE
) {
    // Range that contains only the given value
    constructor(field: String, exact: Double): this(field, exact, exact)
}
