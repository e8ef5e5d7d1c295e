/*
 * Turns a JSON string into a Survey, and may return null.
 */
package ru.pelraro.survey.network

import ru.pelraro.survey.Survey

fun interface SurveyJsonParser {
    fun parse(json: String): Survey?
}
