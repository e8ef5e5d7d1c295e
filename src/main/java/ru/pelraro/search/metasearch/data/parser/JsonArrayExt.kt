package ru.pelraro.search.metasearch.data.parser

import org.json.JSONArray

/**
 * The array's elements in order, each cast to [T]; an element of another type throws
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> JSONArray.iterator(): List<T> = (0 until length()).map { get(it) as T }
