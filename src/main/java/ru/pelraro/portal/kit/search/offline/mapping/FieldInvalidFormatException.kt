/*
 * Signals a field value that failed to parse, keeping the parser's exception as cause.
 */
package ru.pelraro.portal.kit.search.offline.mapping

internal class FieldInvalidFormatException(
    message: String,
    exception: Exception
) : FieldMappingException(message, exception)
