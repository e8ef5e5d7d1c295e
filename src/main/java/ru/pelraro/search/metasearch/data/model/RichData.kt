/*
 * Models three closed variants of string-only payloads, so a when over RichData covers every case
 * without else.
 */
package ru.pelraro.search.metasearch.data.model

sealed class RichData {
    data class Weather(
        val temperature: String,
        val iconUrl: String
    ) : RichData()

    data class Converter(
        val text: String,
        val value: String,
        val source: String
    ) : RichData()

    data class Answer(val answer: String) : RichData()
}
