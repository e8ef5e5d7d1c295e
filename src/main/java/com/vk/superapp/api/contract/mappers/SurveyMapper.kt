/*
 * Copies the survey response's match and iframeScript fields unchanged into a SurveyData.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.survey.dto.SurveyGetSurveyDataResponseDto
import com.vk.superapp.api.dto.survey.SurveyData

internal class SurveyMapper {

    fun mapToSurveyData(response: SurveyGetSurveyDataResponseDto): SurveyData =
        SurveyData(response.match, response.iframeScript)
}
