/*
 * Posts a survey's answers to api/v1/survey/answer as email, survey_id and answers body
 * parameters, and maps the reply to a Result.
 */
package ru.pelraro.survey.network

import android.content.Context
import org.json.JSONObject
import ru.pelraro.authorizesdk.data.request.common.PostRequest
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.ServerCommandBaseParams

@UrlPath(
    pathSegments = [
        "api",
        "v1",
        "survey",
        "answer"
    ]
)
class SendAnswerCommand(context: Context, params: Params, usePostParams: Boolean) :
    PostRequest<SendAnswerCommand.Params, Result<Unit, Unit>>(context, params, usePostParams) {
    /**
     * A null response yields failure. Otherwise the body must be JSON whose status field is 200
     * for success; any other status throws. A body that is not JSON or lacks status throws a
     * JSONException from org.json.
     */
    override fun onPostExecuteRequest(resp: NetworkCommand.Response?): Result<Unit, Unit> {
        return if (resp == null) {
            Result.failure()
        } else {
            val json = JSONObject(resp.text)
            if (json.getInt("status") == 200) {
                Result.success()
            } else throw Exception("Error when tried to save answers")
        }
    }

    /**
     * Built with the base no-argument constructor, unlike GetSurveyJsonCommand, which passes
     * account info and folder state.
     */
    class Params(
        emailInBody: String,
        surveyId: Long,
        answers: String
    ) : ServerCommandBaseParams() {

        @Param(method = HttpMethod.POST, name = PARAM_KEY_EMAIL)
        val emailInBody = emailInBody

        @Param(method = HttpMethod.POST, name = PARAM_KEY_SURVEY_ID)
        val surveyId: Long = surveyId

        /**
         * Expects the answers already serialized to a string, such as the JSON array
         * AnswerJsonBuilder produces.
         */
        @Param(method = HttpMethod.POST, name = PARAM_KEY_ANSWERS)
        val answers: String = answers

        companion object {
            private const val PARAM_KEY_SURVEY_ID = "survey_id"
            private const val PARAM_KEY_EMAIL = "email"
            private const val PARAM_KEY_ANSWERS = "answers"
        }
    }
}
