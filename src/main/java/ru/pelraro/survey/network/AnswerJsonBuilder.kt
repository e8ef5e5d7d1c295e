/*
 * Turns a list of survey answers into a JSON string, or null.
 */
package ru.pelraro.survey.network

import ru.pelraro.survey.Answer

interface AnswerJsonBuilder {
    fun serialize(answers: List<Answer>): String?
}
