package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion

/**
 * Loads the people the user writes with most, for search suggestions; the extended request asks
 * for more of them.
 */
@UrlPath(pathSegments = ["api", "v1", "search", "people"])
class SearchPeopleCommand(context: Context, params: ServerCommandEmailParams, private val extendedRequest: Boolean) :
    ServerCommandBase<ServerCommandEmailParams, SearchPeopleCommand.Result>(context, params) {

    class Result(val people: List<PeopleSearchSuggestion>)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, Result>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result {
        val body = UserDataJson.body(resp.text)
        val array = body.optJSONArray("people") ?: return Result(emptyList())
        val limit = if (extendedRequest) array.length() else minOf(array.length(), 5)
        return Result((0 until limit).mapNotNull { array.optJSONObject(it) }.map {
            PeopleSearchSuggestion().apply {
                name = it.optString("name")
                email = it.optString("email")
                avatarUrl = it.optString("avatar")
            }
        })
    }
}
