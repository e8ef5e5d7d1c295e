/*
 * Pairs an optional match flag with an optional script string, both null by default.
 */
package com.vk.superapp.api.dto.survey

data class SurveyData(
    val match: Boolean? = null,
    val script: String? = null
)
