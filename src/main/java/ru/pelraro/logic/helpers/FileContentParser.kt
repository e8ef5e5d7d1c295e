package ru.pelraro.logic.helpers

/**
 * Implementations may return null when the content cannot be parsed; callers treat that like a
 * missing file.
 */
interface FileContentParser<R> {
    /**
     * Parses file from string. Method can return null
     */
    fun parse(fileContent: String): R?
}
