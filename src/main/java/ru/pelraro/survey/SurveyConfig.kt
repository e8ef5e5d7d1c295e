/*
 * Settings for showing a survey: an optional id, a repeat interval in days, a show-each-time flag
 * and a web view URL.
 */
package ru.pelraro.survey

data class SurveyConfig(
        val surveyId: Long?,
        val repeatAfterDays: Int?,
        val showEachTime: Boolean,
        val webviewUrl: String?,
)
