package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import ru.pelraro.data.entities.AttachLink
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
 * The files of a mail's link group (the big files a letter links to instead of attaching them) as the file storage
 * keeps them now: their ids, sizes, thumbnails and download links.
 */
@UrlPath(pathSegments = ["api", "v1", "messages", "attaches", "links"])
class LoadAttachLinksCommand(context: Context, params: Params) :
    ServerCommandBase<LoadAttachLinksCommand.Params, List<AttachLink>>(context, params) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "id", method = HttpMethod.GET) val groupId: String
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, List<AttachLink>>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): List<AttachLink> {
        try {
            val files = UserDataJson.body(resp.text).getJSONArray("files")
            return (0 until files.length()).map { files.getJSONObject(it) }.map {
                AttachLink(it.getLong("file_id"), it.getString("name"), it.getLong("size"),
                    it.optString("static").ifEmpty { null }, it.getString("download_link"))
            }
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
