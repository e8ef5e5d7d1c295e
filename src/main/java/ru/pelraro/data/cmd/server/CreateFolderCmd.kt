package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Creates a folder of the given name on the server; the answer is the new folder's id.
 */
@UrlPath(pathSegments = ["api", "v1", "folders", "add"])
class CreateFolderCmd(context: Context, params: Params) :
    ServerCommandBase<CreateFolderCmd.Params, Long>(context, params, null, true) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "name", method = HttpMethod.POST) val name: String,
        // Zero (no parent) creates the folder at the top level.
        @Param(name = "parent", method = HttpMethod.POST) val parentId: Long
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Long>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Long {
        try {
            return UserDataJson.body(resp.text).getLong("id")
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
