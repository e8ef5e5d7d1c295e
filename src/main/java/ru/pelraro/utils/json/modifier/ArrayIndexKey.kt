/*
 * Parsed form of an indexed key: "a[2]" gives base a and index 2.
 */
package ru.pelraro.utils.json.modifier

data class ArrayIndexKey(val baseKey: String, val index: Int)
