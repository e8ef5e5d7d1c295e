package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Starts the deletion of the account: the server sends a confirmation code and answers with the
 * token that confirms it.
 */
@UrlPath(pathSegments = ["api", "v1", "user", "delete"])
class DeleteAccountCommand(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<DeleteAccountCommand.Params, TokenResult>(context, params, null, usePostParams) {

    class Params(mailboxContext: MailboxContext, dataManager: DataManager) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, TokenResult>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): TokenResult {
        try {
            val body = UserDataJson.body(resp.text)
            return TokenResult(body.getString("reg_token"), body.optString("phone"), body.optInt("code_length"))
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
