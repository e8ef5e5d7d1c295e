/*
 * Holds a survey id together with the timestamp of its last showing.
 */
package ru.pelraro.survey.history

data class ShowedSurveyInfo(
    val surveyId: Long,
    val lastShowedTimestamp: Long
)
