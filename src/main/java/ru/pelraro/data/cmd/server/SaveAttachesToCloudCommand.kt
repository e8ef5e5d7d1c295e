package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Saves a received mail's attachments (their ids) into a folder of the account's cloud. The answer names the cloud
 * paths of the files saved, those the cloud's free space holds, and the folder's path.
 */
@UrlPath(pathSegments = ["api", "v1", "cloud", "attaches", "save"])
class SaveAttachesToCloudCommand(context: Context, params: Params) :
    PostServerRequest<SaveAttachesToCloudCommand.Params, SaveAttachesToCloudCommand.Result>(context, params) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        attachIds: List<String>,
        @Param(name = "folder", method = HttpMethod.POST) val folder: String
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    ) {
        @Param(name = "ids", method = HttpMethod.POST)
        private val ids: String = JSONArray(attachIds).toString()
    }

    class Result(val savedFiles: List<String>, val folderPath: String)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Result>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result {
        try {
            val body = UserDataJson.body(resp.text)
            val saved = body.optJSONArray("saved") ?: JSONArray()
            return Result((0 until saved.length()).map { saved.getString(it) }, body.getString("path"))
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
