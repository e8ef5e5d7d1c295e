/*
 * Fetches one survey's JSON from the api/v1/survey/info endpoint and returns the raw response
 * text. Params adds survey_id and lang as GET parameters on top of the shared base params.
 * onPostExecuteRequest then wraps the text in Result, or throws when no text came back.
 */
package ru.pelraro.survey.network

import android.content.Context
import java.util.Locale
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.authorizesdk.data.request.common.SingleRequest
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandBaseParams

@UrlPath(
    pathSegments = [
        "api",
        "v1",
        "survey",
        "info"
    ]
)
class GetSurveyJsonCommand(context: Context, params: Params, usePostParams: Boolean) :
    SingleRequest<GetSurveyJsonCommand.Params, GetSurveyJsonCommand.Result>(
        context,
        params,
        usePostParams
    ) {
    /**
     * A missing response and a response with null text both throw PostExecuteException; an empty
     * body is still returned as a Result.
     */
    override fun onPostExecuteRequest(resp: NetworkCommand.Response?): Result {
        val jsonResult = resp?.text
        return if (jsonResult != null) {
            Result(jsonResult)
        } else {
            throw NetworkCommand.PostExecuteException("Response is null")
        }
    }

    class Result(val surveyJson: String)

    class Params(
        surveyId: Long,
        accountInfo: AccountInfo,
        folderState: FolderState
    ) : ServerCommandBaseParams(
        accountInfo,
        folderState
    ) {
        @Param(method = HttpMethod.GET, name = SURVEY_ID_QUERY_KEY)
        val surveyId: Long = surveyId

        /**
         * Read from the default locale when Params is built and changeable afterwards; the base
         * locale append is turned off below, so language goes out through this parameter.
         */
        @Param(method = HttpMethod.GET, name = "lang")
        var localeLanguage = Locale.getDefault().language

        /**
         * Equality and hashCode cover the base params and surveyId but not localeLanguage, so two
         * Params differing only in lang compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as Params

            if (surveyId != other.surveyId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + surveyId.hashCode()
            return result
        }

        override fun needAppendLocale(): Boolean = false

        override fun needAppendEmail(): Boolean = true

        companion object {
            private const val SURVEY_ID_QUERY_KEY = "survey_id"
        }
    }
}
