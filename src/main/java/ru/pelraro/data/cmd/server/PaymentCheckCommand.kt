/*
 * Asks the server for the fee and total price of a payment to a receiver. Params carries the
 * merchant, receiver and amount as annotated GET parameters, plus account info for authorization.
 * The base command is told whether to use POST params, and it builds and sends the request. The
 * response text is parsed as JSON: fee and amount_total are read from its body object into a
 * Result. Parse failures are logged and rethrown as PostExecuteException.
 */
package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "PaymentCheckCommand")
@UrlPath(pathSegments = ["api", "v1", "payment", "letter", "paycheck"])
class PaymentCheckCommand(context: Context,
                          params: PaymentCheckCommand.Params, usePostParams: Boolean) : ServerCommandBase<PaymentCheckCommand.Params, PaymentCheckCommand.Result>(context, params, null, usePostParams) {

    data class Params(
            @Param(name = "merchant", method = HttpMethod.GET) val merchant: String,
            @Param(name = "receiver", method = HttpMethod.GET) private val receiver: String,
            @Param(name = "amount", method = HttpMethod.GET) private val amount: String,
            private val accountInfo: AccountInfo
    ) : ServerCommandBaseParams(accountInfo, null)

    data class Result(
            val feeAmount: String,
            val totalPrice: String
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Result>.NetworkCommandBaseDelegate = TornadoDelegate()

    /**
     * Any JSONException, from malformed text or a missing body, fee or amount_total key, becomes a
     * PostExecuteException tagged json.
     */
    override fun onPostExecuteRequest(resp: Response): Result {
        try {
            return parseResult(JSONObject(resp.text))
        } catch (e: JSONException) {
            log.e("Parsing json failed!", e)
            throw PostExecuteException("json", e)
        }
    }

    @Throws(JSONException::class)
    private fun parseResult(jsonObject: JSONObject): Result {
        // getString throws when a key is absent, so both values must be present. For example, body
        // {fee: 10, amount_total: 110} gives Result("10", "110").
        jsonObject.getJSONObject("body").run {
            val feeAmount = getString("fee")
            val totalPrice = getString("amount_total")
            return Result(feeAmount, totalPrice).also { log.i("Result has been parsed: $it") }
        }
    }

    companion object {
        private val log = Log.getLog(PaymentCheckCommand::class.java)
    }

    /**
     * Only the params are printed. The data class toString still includes receiver and amount even
     * though they are private.
     */
    override fun toString(): String = params.toString()
}
