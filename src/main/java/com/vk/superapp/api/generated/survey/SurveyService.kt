/*
 * Builds request objects for two survey API methods: one fetches survey data for an app and one
 * records that a survey was declined. Each public method creates an InternalApiMethodCall from the
 * API method name and a parser reference, adds its parameters inside apply, and returns the call.
 * The private parsers read the response envelope with the shared Gson instance and unwrap its
 * response field into the expected DTO. The nested restriction objects hold the bounds that the
 * parameter calls use.
 */
package com.vk.superapp.api.generated.survey

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.survey.dto.SurveyGetSurveyDataResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface SurveyService {
  /**
   * Allows to get survey with custom data.
   *
   * @param appId Application ID.
   */
  public fun surveyGetSurveyData(
    appId: Int,
    requestId: String? = null,
    preload: Boolean? = null,
    testMode: Boolean? = null,
  ): ApiMethodCall<SurveyGetSurveyDataResponseDto> {
    val ptr =
        InternalApiMethodCall<SurveyGetSurveyDataResponseDto>(
                "survey.getSurveyData",
                ::parseSurveyGetSurveyDataResponse)
            .apply {
              // The 1 here is the same lower bound as SurveyGetSurveyDataRestrictions.APP_ID_MIN.
              addParam("app_id", appId, 1)
              // Optional arguments left null are skipped, so the request carries only the
              // parameters the caller set, and request_id is capped at 255 characters.
              requestId?.let { addParam("request_id", it,
                  max = SurveyGetSurveyDataRestrictions.REQUEST_ID_MAX_LENGTH)
              }
              preload?.let { addParam("preload", it) }
              testMode?.let { addParam("test_mode", it) }
            }
    return ptr
  }

  /**
   * Allows to store info about survey decline.
   *
   * @param appId Application ID.
   */
  public fun surveyStoreSurveyDecline(appId: Int): ApiMethodCall<BaseOkResponseDto> {
    val ptr =
        InternalApiMethodCall<BaseOkResponseDto>("survey.storeSurveyDecline",
                ::parseBaseOkResponse)
            .apply {
              addParam("app_id", appId, 1)
            }
    return ptr
  }

  /**
   * Deserializes the whole envelope typed with the DTO class, then casts its response field; a
   * null response makes the cast throw.
   */
  private fun parseSurveyGetSurveyDataResponse(reader: JsonReader): SurveyGetSurveyDataResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<*>>(reader,
      TypeToken.getParameterized(RootResponseDto::class.java,
      SurveyGetSurveyDataResponseDto::class.java).type)
    .response as SurveyGetSurveyDataResponseDto

  private fun parseBaseOkResponse(reader: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<*>>(reader,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type)
    .response as BaseOkResponseDto

  /**
   * Restrictions for the method survey.getSurveyData
   */
  public object SurveyGetSurveyDataRestrictions {
    public const val APP_ID_MIN: Long = 1L

    public const val REQUEST_ID_MAX_LENGTH: Int = 255

  }

  /**
   * Restrictions for the method survey.storeSurveyDecline
   */
  public object SurveyStoreSurveyDeclineRestrictions {
    public const val APP_ID_MIN: Long = 1L

  }
}
