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
import ru.pelraro.ui.fragments.mailbox.FilterParameters

/**
 * Creates a mail filter, or replaces the filter with the given id; the answer names the filter's
 * id.
 */
@UrlPath(pathSegments = ["api", "v1", "filters", "edit"])
class UpdateFilterCommand(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<UpdateFilterCommand.Params, UpdateFilterCommand.Result>(context, params, null, usePostParams) {

    class Params(mailboxContext: MailboxContext, dataManager: DataManager, parameters: FilterParameters, oldFilterId: String?) :
        ServerCommandEmailParams(
            MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
            MailboxContextUtil.toFolderState(mailboxContext)
        ) {
        @Param(name = "id", method = HttpMethod.POST)
        private val filterId: String? = oldFilterId

        @Param(name = "from", method = HttpMethod.POST)
        private val froms: String = JSONArray(parameters.froms).toString()

        @Param(name = "folders", method = HttpMethod.POST)
        private val folders: String = JSONArray(parameters.applyToFolders).toString()

        @Param(name = "move_to", method = HttpMethod.POST)
        private val moveFolderId: Long = parameters.moveFolderId

        @Param(name = "mark_read", method = HttpMethod.POST)
        private val markRead: Boolean = parameters.isMarkAsRead
    }

    class Result(val filterId: String)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Result>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result {
        try {
            return Result(UserDataJson.body(resp.text).getString("id"))
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
