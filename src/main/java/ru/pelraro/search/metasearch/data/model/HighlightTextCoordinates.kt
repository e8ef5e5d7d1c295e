package ru.pelraro.search.metasearch.data.model

/**
 * Value pair of start and end offsets, compared by both fields.
 */
data class HighlightTextCoordinates(val start: Int, val end: Int)
