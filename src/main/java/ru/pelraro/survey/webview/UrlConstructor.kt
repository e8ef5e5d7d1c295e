/*
 * Builds a survey web page URL, optionally carrying one question's answer.
 */
package ru.pelraro.survey.webview

interface UrlConstructor {
    fun createUrl(
        email: String?, surveyId: String,
        questionId: Int? = null, questionAnswer: String? = null
    ): String

}
