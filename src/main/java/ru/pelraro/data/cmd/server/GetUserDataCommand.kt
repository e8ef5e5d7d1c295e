package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import ru.pelraro.auth.ActiveProfileManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Loads the account's user data from the mail API.
 */
@UrlPath(pathSegments = ["api", "v1", "user"])
open class GetUserDataCommand(context: Context, params: ServerCommandEmailParams) :
    ServerCommandBase<ServerCommandEmailParams, GetUserDataResult>(context, params) {

    class Params(mailboxContext: MailboxContext, profileManager: ActiveProfileManager) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, profileManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, GetUserDataResult>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): GetUserDataResult {
        try {
            val body = UserDataJson.body(resp.text)
            return GetUserDataResult(UserDataJson.isMetaThreadsEnabled(body), UserDataJson.metaThreadStates(body))
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
