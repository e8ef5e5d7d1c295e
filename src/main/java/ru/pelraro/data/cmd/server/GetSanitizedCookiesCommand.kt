package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONArray
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.MailCookie
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Asks the server for the session cookies a page may get, given the ones stored; the answer is a
 * list of cookie header strings.
 */
@UrlPath(pathSegments = ["api", "v1", "cookies", "sanitize"])
class GetSanitizedCookiesCommand(context: Context, mailboxContext: MailboxContext, page: String, cookies: List<MailCookie>) :
    PostServerRequest<GetSanitizedCookiesCommand.Params, GetSanitizedCookiesCommand.Result>(
        context, Params(mailboxContext, CommonDataManager.getInstance(context), page, cookies)
    ) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: CommonDataManager,
        @Param(name = "page", method = HttpMethod.POST) val page: String,
        cookies: List<MailCookie>
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    ) {
        @Param(name = "cookies", method = HttpMethod.POST)
        private val cookieNames: String = JSONArray(cookies.map { it.name }).toString()
    }

    class Result(private val cookies: List<String>) {
        fun getCookies(): List<String> = cookies
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Result>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result {
        val array = UserDataJson.body(resp.text).optJSONArray("cookies") ?: JSONArray()
        return Result((0 until array.length()).map { array.optString(it) })
    }
}
