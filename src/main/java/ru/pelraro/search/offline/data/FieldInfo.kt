/*
 * Per-field search settings that EntityInfo.toDbConfig copies into the engine config.
 */
package ru.pelraro.search.offline.data

data class FieldInfo(
    val fieldName: String,
    val returnSnippet: Boolean,
    val useFts: Boolean,
    val useGrep: Boolean,
    val returnValue: Boolean
)
