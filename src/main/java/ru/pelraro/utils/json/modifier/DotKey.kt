/*
 * Parsed form of a dotted key: "a.b.c" gives base a and nested key b.c.
 */
package ru.pelraro.utils.json.modifier

data class DotKey(val baseKey: String, val nestedKey: String)
