/*
 * Holds a field name and a value with two flags, which default to case_sensitive on and contains
 * off.
 */
package ru.pelraro.search.offlinesearch

import kotlin.jvm.JvmField

data class CategoryCondition(
    @JvmField
    val field: String,

    @JvmField
    val value: String,

    @JvmField
    val case_sensitive: Boolean = true,

    @JvmField
    val contains: Boolean = false) {

    /**
     * Gives Java callers the two-argument form, since Kotlin default arguments are not visible
     * from Java.
     */
    constructor(field: String, value: String) : this(field, value, true, false)
}
