/*
 * Posts the pending social bind token to the signup prepare endpoint and parses the reply into a
 * Response. Params supplies the body field and a mobile-app header. The custom delegate reads the
 * top-level integer "status" for JsonStatusResponseProcessor, and onPostExecuteRequest then reads
 * the "body" object. Parsing collects the known fields the server gave no value for, copies the
 * values it did give, and raises a flag when "social_login" is among the known fields.
 */
package ru.pelraro.registration.request

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.Authenticator.R
import ru.pelraro.auth.bind.SocialLoginInfoHolder
import ru.pelraro.authorizesdk.data.request.common.PostRequest
import ru.pelraro.data.cmd.server.JsonStatusResponseProcessor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.HostProviderAnnotation
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.NetworkCommand.NetworkCommandBaseDelegate
import ru.pelraro.network.Param
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.network.ServerApi
import ru.pelraro.network.UrlPath
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@UrlPath(pathSegments = ["api", "v1", "user", "signup", "prepare"])
@HostProviderAnnotation(defHostStrRes = "string/account_default_host", defSchemeStrRes = "string/account_default_scheme", prefKey = "account")

@LogConfig(logTag = "SignupPrepareRequest", logLevel = Level.V)
class SignupPrepareRequest(context: Context, val type: String, usePostParams: Boolean) : PostRequest<SignupPrepareRequest.Params, SignupPrepareRequest.Response>(context, Params(mobileAppHeader = context.getString(R.string.auth_csrf_header)), usePostParams) {

    /**
     * The bindToken default is evaluated each time Params is built, and the superclass call passes
     * only the header, so the token is whatever SocialLoginInfoHolder holds at construction.
     */
    class Params(
        @Param(method = HttpMethod.POST, name = "bind_token")
        val bindToken: String? = SocialLoginInfoHolder.getBindToken(),
        @Param(method = HttpMethod.HEADER_ADD, name = "X-Mobile-App")
        val mobileAppHeader: String
    )

    class Response(
        val signupToken: String,
        val knownFields: SocialAuthKnownFields,
        val afterSocialLogin: Boolean = false,
        val type: String
    )

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Response {
        val eResp = resp.text
        /**
         * getJSONObject here and getString for "signup_token" throw JSONException when the key is
         * missing, while every optional part uses opt* and is simply skipped.
         */
        val responseBody = JSONObject(eResp).getJSONObject("body")
        val needFillsFields = arrayListOf<String>()
        var knownFieldValues = SocialAuthKnownFields.KnownFieldValues()
        var isNeedShowRegistrationForm = false
        responseBody.optJSONArray("known_fields")?.let { knownFieldsJson ->
            for (i in 0 until knownFieldsJson.length()) {
                val field = knownFieldsJson.get(i)
                // Compares the raw array element, so only an element equal to the string
                // "social_login" sets the flag.
                if (field == "social_login") {
                    isNeedShowRegistrationForm = true
                }
                // A field is listed only when known_fields_values exists and lacks its key, so
                // with no values object nothing is listed; known_fields ["first_name","phone"]
                // with values {"first_name":"Ann"} yields ["phone"].
                responseBody.optJSONObject("known_fields_values")?.let { knownFieldsValuesJson ->
                    if (!knownFieldsValuesJson.has(field.toString())) {
                        needFillsFields.add(field.toString())
                    }
                }
            }
        }
        /**
         * Missing name or gender keys become empty strings, a missing birthday object keeps
         * Birthday() with all zeros, and missing day, month or year inside it become 0 through
         * optInt.
         */
        responseBody.optJSONObject("known_fields_values")?.let { knownFieldsValuesJson ->
            val firstName = knownFieldsValuesJson.optString("first_name", "")
            val lastName = knownFieldsValuesJson.optString("last_name", "")
            val gender = knownFieldsValuesJson.optString("gender", "")
            var birthday = SocialAuthKnownFields.Birthday()
            knownFieldsValuesJson.optJSONObject("birthday")?.let { knownFieldsBirthdayJson ->
                val day = knownFieldsBirthdayJson.optInt("day")
                val month = knownFieldsBirthdayJson.optInt("month")
                val year = knownFieldsBirthdayJson.optInt("year")
                birthday = SocialAuthKnownFields.Birthday(day, month, year)
            }
            knownFieldValues = SocialAuthKnownFields.KnownFieldValues(
                firstName = firstName, lastName = lastName, birthday = birthday, gender = gender
            )
        }
        val signupToken = responseBody.getString("signup_token")
        /**
         * The list of known fields lacking values is stored as fieldsToHide.
         */
        val knownFields = SocialAuthKnownFields(
            fieldsToHide = needFillsFields,
            fieldValues = knownFieldValues
        )
        return Response(signupToken, knownFields, isNeedShowRegistrationForm, type)
    }

    override fun getCustomDelegate(): NetworkCommandBaseDelegate = object : NetworkCommandBaseDelegate() {
        override fun getResponseStatusImpl(resp: String): String {
            // "-1" is the fallback when the reply is not JSON or has no integer status.
            var status = "-1"
            try {
                status = JSONObject(resp).getInt("status").toString()
            } catch (ignored: JSONException) { }

            return status
        }

        // A folder access denial maps to a plain error status.
        override fun onFolderAccessDenied(): CommandStatus<*> = CommandStatus.ERROR<Any>()
    }

    override fun getResponseProcessor(
        resp: NetworkCommand.Response?,
        serverApi: ServerApi<out NetworkCommand<*, *>>?,
        customDelegate: NetworkCommandBaseDelegate?
    ): ResponseProcessor {
        return JsonStatusResponseProcessor(resp, customDelegate)
    }
}
