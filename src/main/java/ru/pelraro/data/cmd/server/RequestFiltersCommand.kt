package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import ru.pelraro.data.entities.Filter
import ru.pelraro.data.entities.FilterCondition
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Loads the account's mail filters.
 */
@UrlPath(pathSegments = ["api", "v1", "filters"])
class RequestFiltersCommand(context: Context, params: ServerCommandEmailParams, usePostParams: Boolean) :
    ServerCommandBase<ServerCommandEmailParams, List<Filter>>(context, params, null, usePostParams) {

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, List<Filter>>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): List<Filter> {
        try {
            val array = UserDataJson.body(resp.text).optJSONArray("filters") ?: return emptyList()
            return (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map {
                val folder = it.optLong("folder", -1)
                val filter = Filter(params.login, it.getString("id"), if (folder >= 0) folder else null, null,
                    it.optBoolean("mark_read"), it.optBoolean("enabled", true))
                // the senders the filter takes mail from, its conditions
                val from = it.optJSONArray("from")
                for (i in 0 until (from?.length() ?: 0)) {
                    filter.conditions.add(FilterCondition("from", from!!.getString(i), filter))
                }
                filter
            }
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
