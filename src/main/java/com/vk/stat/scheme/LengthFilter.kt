package com.vk.stat.scheme

/**
 * Filter, which validate length of string value
 * @param length - max length of valid string
 */
class LengthFilter(length: Int) : ValueFilter<String> {

    private val maxLength = length

    override fun validate(value: String): Boolean {
        // The bound is inclusive and counts UTF-16 units, so LengthFilter(3) accepts "abc" and
        // rejects "abcd".
        return value.length <= maxLength
    }
}
