package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.logic.content.MetaThreadEnableState
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandBaseParams

/**
 * Sends the per-folder meta thread states to the server.
 */
@UrlPath(pathSegments = ["api", "v1", "user", "edit", "metathreads"])
class UserEditMetathreadsCommand(context: Context, params: Params) :
    PostServerRequest<UserEditMetathreadsCommand.Params, Unit>(context, params) {

    class Params(settings: Settings, accountInfo: AccountInfo) : ServerCommandBaseParams(accountInfo, null) {

        @Param(name = "metathreads", method = HttpMethod.POST)
        private val metaThreads: String = settings.toJson()

        class Settings(val metaThreads: List<MetaThreadEnableState>) {
            fun toJson(): String = JSONArray().apply {
                metaThreads.forEach {
                    put(JSONObject().apply {
                        put("folder_id", it.folderId)
                        put("enabled", it.state.isEnabled())
                        put("show_in_folders_list_only", it.state.isShowInFoldersListOnly())
                    })
                }
            }.toString()
        }
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
