/*
 * Accepts strings no longer than the limit: 3 passes "abc", not "abcd".
 */
package com.vk.stat.sak.scheme

class LengthFilter(private val length: Int) : ValueFilter<String> {
    override fun validate(value: String): Boolean = value.length <= length
}
