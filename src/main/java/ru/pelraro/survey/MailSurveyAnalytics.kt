/*
 * Adapts the survey analytics interface to the mail app analytics, forwarding each callback with
 * its arguments unchanged and in the same order. No filtering, batching or conversion happens
 * here.
 */
package ru.pelraro.survey

import ru.pelraro.SurveyAnalytics
import ru.pelraro.analytics.MailAppAnalytics

class MailSurveyAnalytics(
    private val mailAppAnalytics: MailAppAnalytics
) : SurveyAnalytics {

    override fun onSurveyClosed(surveyId: Long) {
        mailAppAnalytics.surveyClosed(surveyId)
    }

    override fun onAnswerSubmitted(surveyId: Long, questionType: String, questionId: Int, value: String) {
        mailAppAnalytics.surveyAnswerSubmitted(surveyId, questionType, questionId, value)
    }

    override fun onPromoClicked(surveyId: Long) {
        mailAppAnalytics.surveyPromoClicked(surveyId)
    }

    /**
     * Text answers carry no question type, unlike onAnswerSubmitted.
     */
    override fun onTextAnswerSubmitted(surveyId: Long, questionId: Int, value: String) {
        mailAppAnalytics.surveyTextAnswerSubmitted(surveyId, questionId, value)
    }

    override fun onPromoShowed(surveyId: Long) {
        mailAppAnalytics.surveyPromoShowed(surveyId)
    }

    /**
     * Click values stay integers here, whereas submitted answers arrive as strings.
     */
    override fun surveyClicked(surveyId: Long, questionType: String, questionId: Int, value: Int) {
        mailAppAnalytics.surveyClicked(surveyId, questionType, questionId, value)
    }

    override fun surveyShowed(surveyId: Long) {
        mailAppAnalytics.surveyShowed(surveyId)
    }
}
