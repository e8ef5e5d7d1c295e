/*
 * Classifies successful responses whose JSON payload carries a status and a body string, splitting
 * them into normal data and auth outcomes. process first rejects an HTTP 500. It then reads the
 * JSON status. A 403 whose body is one of three known words goes to the delegate's
 * createAuthResult, other 403s become errors, and everything else goes to the delegate's convert.
 */
package ru.pelraro.network.response

import java.net.HttpURLConnection
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.network.NoAuthInfo
import ru.pelraro.network.api.SessionProvider
import ru.pelraro.network.processor.AuthResult
import ru.pelraro.network.processor.NetworkResponse
import ru.pelraro.network.processor.ServerResult
import ru.pelraro.util.log.Log

class TornadoResponseProcessor<R> (
    private var sessionProvider: SessionProvider<NoAuthInfo>,
    private var delegate: TornadoResponseProcessorDelegate<R>
)
    : ResponseProcessor<AuthResult<R, NoAuthInfo>> {

    /**
     * Returns the body field as text, or an empty string when the JSON is malformed or lacks the
     * field, which process then treats as an unknown 403 body.
     */
    private fun parseBody(responseString: String): String {
        return try {
            val json = JSONObject(responseString)
            json.getString("body")
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Reads status as a string and parses it to an int. On bad JSON or a non-numeric value it logs
     * and returns -1, which never matches 403, so process falls through to convert.
     */
    private fun parseStatus(responseString: String): Int {
        try {
            val json = JSONObject(responseString)
            val stringStatus = json.getString("status")
            return Integer.parseInt(stringStatus)
        } catch (e: JSONException) {
            log.e("JSON exception while parsing response from the server", e)
        } catch (e: NumberFormatException) {
            log.e("NumberFormatException while parsing response from the server", e)
        }

        return -1
    }

    override fun process(response: NetworkResponse.Success): ServerResult<AuthResult<R, NoAuthInfo>> {
        // This checks the transport status code before any JSON parsing, so the body of a 500 is
        // never parsed.
        if (response.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            return ServerResult.Error(response.statusCode)
        }

        // This status comes from the JSON payload, not the HTTP code, so an HTTP 200 whose payload
        // says 403 still takes the auth branch.
        val status = parseStatus(response.stringResponse)
        if (status == HttpURLConnection.HTTP_FORBIDDEN) {
            val responseBody = parseBody(response.stringResponse)
            return when (responseBody) {
                "token" -> {
                    ServerResult.OK(delegate.createAuthResult(responseBody, sessionProvider))
                }
                "twostep_required" -> {
                    ServerResult.OK(delegate.createAuthResult(responseBody, sessionProvider))
                }
                "user" -> {
                    ServerResult.OK(delegate.createAuthResult(responseBody, sessionProvider))
                }
                else -> {
                    // Any other 403 body, including the empty string from a failed parse, yields
                    // an error carrying 403.
                    ServerResult.Error(status)
                }
            }
        } else {
            return ServerResult.OK(AuthResult.OK(delegate.convert(response)))
        }
    }

    private companion object {
        private val log = Log.getLog(TornadoResponseProcessor::class.java)
    }
}
