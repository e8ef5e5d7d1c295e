/*
 * Loads surveys by id, returning null when absent, and saves single answers.
 */
package ru.pelraro

import ru.pelraro.survey.Answer
import ru.pelraro.survey.Survey

interface SurveyRepository {

    suspend fun saveAnswer(email: String?, survey: Survey, answer: Answer)

    suspend fun loadSurvey(id: Long): Survey?
}
