package ru.pelraro

/**
 * Events of in-app surveys.
 */
interface SurveyAnalytics {
    fun onSurveyClosed(surveyId: Long)

    fun onAnswerSubmitted(surveyId: Long, questionType: String, questionId: Int, value: String)

    fun onPromoClicked(surveyId: Long)

    fun onTextAnswerSubmitted(surveyId: Long, questionId: Int, value: String)

    fun onPromoShowed(surveyId: Long)

    fun surveyClicked(surveyId: Long, questionType: String, questionId: Int, value: Int)

    fun surveyShowed(surveyId: Long)
}
