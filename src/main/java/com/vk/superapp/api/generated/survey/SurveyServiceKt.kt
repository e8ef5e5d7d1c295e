/*
 * Returns a SurveyService object that overrides none of the interface's members.
 */
@file:JvmName("SurveyServiceKt")

package com.vk.superapp.api.generated.survey

public fun SurveyService(): SurveyService = object : SurveyService {
}
