/*
 * Asks the server for how many unpaid fines and bills the account has, and parses the JSON "body"
 * object into a Result. After a run that succeeded and was not cancelled, it saves those counts
 * under the login from the command params. The server sends a response, onPostExecuteRequest
 * parses it, and onExecutionComplete reads okData and stores it.
 */
package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.logic.unpaidbills.UnpaidBillsStorage
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "RequestUnpaidBillsCommand")
@UrlPath(pathSegments = ["api", "v1", "user", "paymentdata"])
class RequestUnpaidBillsCommand(context: Context, params: ServerCommandEmailParams) : ServerCommandBase<ServerCommandEmailParams, RequestUnpaidBillsCommand.Result>(context, params, MigrateToPostUtils.isMigrationFlag4(context)) {

    /**
     * finesCount is null when the response has no "unpaid_fines" key, but billsCount is required.
     */
    data class Result(val finesCount: Int?, val billsCount: Int)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun onPostExecuteRequest(response: NetworkCommand.Response): Result {
        try {
            val body = JSONObject(response.text).getJSONObject("body")
            // A missing fines key gives null instead of an error, so only a missing "unpaid_bills"
            // key makes parsing fail.
            val fines = if (body.has("unpaid_fines")) body.getInt("unpaid_fines") else null
            val bills = body.getInt("unpaid_bills")
            log.i("Got result: fines=$fines, bills=$bills")
            return Result(fines, bills)
        } catch (e: JSONException) {
            log.e("Failed to parse response!", e)
            // Any JSON error, such as a missing "body" or "unpaid_bills", turns into a
            // post-execute failure instead of a partial Result.
            throw NetworkCommand.PostExecuteException(e)
        }
    }

    override fun onExecutionComplete() {
        super.onExecutionComplete()
        // Storing happens only after a successful, non-cancelled run, so okData is only read when
        // it holds a Result.
        if (statusOK() && !isCancelled) {
            val result = okData
            storeUnpaidBills(result)
        }
    }

    private fun storeUnpaidBills(result: Result) {
        val account = params.login
        // A null or blank login skips saving, because counts are kept per account.
        if (account.isNullOrBlank()) {
            log.w("Account must not be empty!")
            return
        }
        UnpaidBillsStorage(context).saveCounts(account, result.finesCount, result.billsCount)
    }

    companion object {

        private val log = Log.getLog(RequestUnpaidBillsCommand::class.java)
    }
}
