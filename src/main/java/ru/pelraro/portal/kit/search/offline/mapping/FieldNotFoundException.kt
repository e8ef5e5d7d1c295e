/*
 * Signals a required column absent from the row values; no cause is attached.
 */
package ru.pelraro.portal.kit.search.offline.mapping

internal class FieldNotFoundException(message: String) : FieldMappingException(message)
