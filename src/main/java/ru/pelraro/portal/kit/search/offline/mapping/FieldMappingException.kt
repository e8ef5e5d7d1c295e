/*
 * Sealed unchecked base type for field-mapping errors, with an optional cause.
 */
package ru.pelraro.portal.kit.search.offline.mapping

sealed class FieldMappingException(message: String, exception: Exception? = null) : RuntimeException(message, exception)
