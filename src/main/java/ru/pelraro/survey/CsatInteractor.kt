/*
 * Contract for checking for, and loading, a survey that may be shown.
 */
package ru.pelraro.survey

interface CsatInteractor {

    suspend fun hasSurveyToShow(): Boolean

    suspend fun loadSurvey()
}
