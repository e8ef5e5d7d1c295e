/*
 * Suspending read and write of each survey's last-shown record; a read may yield null.
 */
package ru.pelraro.survey.history

interface SurveyHistoryRepository {
    suspend fun findShowedSurveyInfo(surveyId: Long): ShowedSurveyInfo?

    suspend fun saveShowedSurveyInfo(showedSurveyInfo: ShowedSurveyInfo)
}
