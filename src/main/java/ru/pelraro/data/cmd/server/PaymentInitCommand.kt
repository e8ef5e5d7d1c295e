/*
 * Starts a payment for a letter by POSTing init parameters to the server and checking the reply.
 * Params holds a Main object whose createParams builds the form fields, dropping blank values and
 * packing the token and mail metadata into JSON strings. The response processor sends status 102
 * to the delegate's onError, which turns a body holding uid and retry_after into a WAIT_AND_RETRY
 * status; other statuses go through the base processing. onPostExecuteRequest fails the command
 * with PostExecuteException unless body.transaction_status equals "success".
 */
package ru.pelraro.data.cmd.server

import android.content.Context
import org.apache.http.NameValuePair
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.ParamNameValuePair
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.network.ServerApi
import ru.pelraro.network.ServerParamsFactory
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.MailCommandStatus
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.serverapi.TornadoResponseProcessor
import ru.pelraro.serverapi.WithSampling
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "PaymentInitCommand")
@WithSampling
@UrlPath(pathSegments = ["api", "v1", "payment", "letter", "init"])
class PaymentInitCommand(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<PaymentInitCommand.Params, Unit>(context, params, usePostParams) {

    /**
     * A missing or non-object "body" raises JSONException, which is logged and rethrown as
     * PostExecuteException. A missing transaction_status gives an empty string through optString,
     * so it also fails. For example, {"body":{"transaction_status":"pending"}} throws with
     * "Actual: pending".
     */
    @Throws(NetworkCommand.PostExecuteException::class)
    protected fun verifyTransactionStatus(resp: NetworkCommand.Response) {
        try {
            val body = JSONObject(resp.text).getJSONObject("body")
            val transactionStatus = body.optString("transaction_status")
            if ("success" != transactionStatus) {
                throw PostExecuteException("Transaction status is not success! Actual: $transactionStatus")
            }
        } catch (e: JSONException) {
            log.e("Parsing json failed", e)
            throw PostExecuteException("json", e)
        }

    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType {
        return MailAuthorizationApiType.TORNADO_MPOP
    }

    /**
     * Wraps the Tornado delegate so that a 102 reply becomes a retry status instead of an ordinary
     * error. Any other status, or a 102 body that cannot be parsed, falls through to the base
     * onError.
     */
    override fun getCustomDelegate(): NetworkCommandBaseDelegate {
        return object : TornadoDelegate() {
            override fun onError(resp: NetworkCommand.Response): CommandStatus<*>? {
                // Status 102 means the server asks to retry the request later
                if (Integer.parseInt(getResponseStatus(resp.text)) == 102) {
                    // getString and getLong throw when the key is absent, so both uid and
                    // retry_after must be present. For example,
                    // {"body":{"uid":"a1","retry_after":30}} yields WAIT_AND_RETRY("a1", 30).
                    try {
                        val body = JSONObject(resp.text).getJSONObject("body")
                        val uid = body.getString("uid")
                        val retryAfter = body.getLong("retry_after")
                        return MailCommandStatus.WAIT_AND_RETRY(uid, retryAfter)
                    } catch (e: JSONException) {
                        log.e("Failed to parse response", e)
                    }

                }
                return super.onError(resp)
            }
        }
    }

    @Throws(PostExecuteException::class)
    override fun onPostExecuteRequest(response: NetworkCommand.Response) {
        verifyTransactionStatus(response)
    }

    override fun toString(): String {
        return params.toString()
    }

    override fun getResponseProcessor(
        resp: NetworkCommand.Response?,
        serverApi: ServerApi<*>?,
        customDelegate: NetworkCommandBaseDelegate?
    ): ResponseProcessor {
        return object : TornadoResponseProcessor(resp, customDelegate) {
            override fun process(): CommandStatus<*> {
                // Status 102 is sent straight to the delegate's onError so that the custom
                // delegate above can return WAIT_AND_RETRY. Every other status keeps the base
                // Tornado processing.
                return if (Integer.parseInt(delegate.getResponseStatus(response.text)) == 102) {
                    delegate.onError(response)
                } else {
                    super.process()
                }
            }
        }
    }

    /**
     * Only main is sent, as a single POST complex object. The base parameters get the account info
     * and null.
     */
    class Params(main: PaymentInitCommand.Params.Main?, accountInfo: AccountInfo) : ServerCommandBaseParams(
        accountInfo,
        null
    ) {

        @Param(method = HttpMethod.POST, type = Param.Type.COMPLEX_OBJECT)
        private val main: PaymentInitCommand.Params.Main?

        data class Main(
            private val token: String?,
            private val merchant: String?,
            private val receiver: String?,
            private val amount: String?,
            private val uid: String?,
            val messageId: String?,
            val paymentId: String?,
            val mailProxyVars: MailProxyVars?
        ) : ServerParamsFactory {

            // Each scalar field is added only when it is non-null and non-blank, so the empty
            // strings passed by create never reach the request. For example, token "t" adds
            // apay_tokens_info={"token":"t","token_type":"android"}.
            override fun createParams(): MutableList<NameValuePair> {
                val res = ArrayList<NameValuePair>()
                if (!token.isNullOrBlank()) {
                    val tokenInfo = JSONObject()
                    tokenInfo.put("token", token)
                    tokenInfo.put("token_type", "android")
                    res.add(ParamNameValuePair("apay_tokens_info", tokenInfo.toString()))
                }
                if (!merchant.isNullOrBlank()) {
                    res.add(ParamNameValuePair("merchant", merchant))
                }
                if (!receiver.isNullOrBlank()) {
                    res.add(ParamNameValuePair("receiver", receiver))
                }
                if (!amount.isNullOrBlank()) {
                    res.add(ParamNameValuePair("amount", amount))
                }
                if (!uid.isNullOrBlank()) {
                    res.add(ParamNameValuePair("uid", uid))
                }
                if (!paymentId.isNullOrBlank()) {
                    res.add(ParamNameValuePair("payment_id", paymentId))
                }
                // merchant_param is sent only when mailProxyVars is present. Inside it, from,
                // subject and date are added only when non-blank, while payed_from_client is
                // always added. messageId goes out as uidl only inside merchant_param, so it is
                // not sent at all when mailProxyVars is null.
                if (mailProxyVars != null) {
                    val mpvParam = JSONObject()
                    if (!mailProxyVars.from.isBlank()) {
                        mpvParam.put("from", mailProxyVars.from)
                    }
                    if (!mailProxyVars.subject.isBlank()) {
                        mpvParam.put("subject", mailProxyVars.subject)
                    }
                    if (!mailProxyVars.dateInSeconds.isBlank()) {
                        mpvParam.put("date", mailProxyVars.dateInSeconds)
                    }
                    mpvParam.put("payed_from_client", "android")
                    val param = JSONObject()
                    param.put("mail_proxy_vars", mpvParam)
                    if (!messageId.isNullOrBlank()) {
                        param.put("uidl", messageId)
                    }
                    res.add(ParamNameValuePair("merchant_param", param.toString()))
                }
                return res
            }
        }

        /**
         * All three values are non-null strings. dateInSeconds is sent unchanged under the key
         * "date".
         */
        data class MailProxyVars(
            val from: String,
            val subject: String,
            val dateInSeconds: String
        )

        init {
            this.main = main
        }

        companion object {

            /**
             * Builds params that carry only the uid. The token and mailProxyVars are null and the
             * other strings are empty, so createParams emits just the uid field, and only when uid
             * is non-blank.
             */
            fun create(uid: String, accountInfo: AccountInfo): PaymentInitCommand.Params {
                return PaymentInitCommand.Params(
                    PaymentInitCommand.Params.Main(
                        null,
                        "",
                        "",
                        "",
                        uid,
                        "",
                        "",
                        null),
                        accountInfo)
            }
        }
    }

    companion object {

        /**
         * Shared by the JSON error paths in verifyTransactionStatus and in the custom delegate.
         */
        private val log = Log.getLog(PaymentInitCommand::class.java)
    }
}
