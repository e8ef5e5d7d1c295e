package ru.pelraro.data.cmd.server

import android.content.Context
import android.text.format.DateUtils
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
import ru.pelraro.ui.addressbook.model.LastSeenClient
import ru.pelraro.ui.addressbook.model.LastSeenInfo
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo

/**
 * When and where (web or mobile) the mailboxes of the given emails were last seen at the server; emails the server
 * knows nothing of are left out. The status is the time, as "5 minutes ago".
 */
@UrlPath(pathSegments = ["api", "v1", "user", "last_seen"])
class UsersLastSeenCommand(context: Context, params: Params) :
    PostServerRequest<UsersLastSeenCommand.Params, UsersLastSeenInfo>(context, params) {

    class Params(mailboxContext: MailboxContext, dataManager: DataManager, emails: List<String>) :
        ServerCommandEmailParams(
            MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
            MailboxContextUtil.toFolderState(mailboxContext)
        ) {
        @Param(name = "emails", method = HttpMethod.POST)
        private val emails: String = JSONArray(emails).toString()
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, UsersLastSeenInfo>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): UsersLastSeenInfo {
        try {
            val users = UserDataJson.body(resp.text).optJSONArray("users") ?: JSONArray()
            val now = System.currentTimeMillis()
            val info = LinkedHashMap<String, LastSeenInfo>()
            for (i in 0 until users.length()) {
                val user = users.getJSONObject(i)
                val email = user.getString("email")
                val status = DateUtils.getRelativeTimeSpanString(user.getLong("time") * 1000, now, DateUtils.MINUTE_IN_MILLIS)
                val client = LastSeenClient.values().firstOrNull { it.name.equals(user.optString("client"), true) }
                info[email] = LastSeenInfo(email, status.toString(), client, now)
            }
            return UsersLastSeenInfo(info)
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
