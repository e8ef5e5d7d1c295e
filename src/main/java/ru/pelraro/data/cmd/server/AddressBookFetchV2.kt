package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import ru.pelraro.domain.Contact
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Loads the account's address book from the server.
 */
@UrlPath(pathSegments = ["api", "v2", "addressbook"])
class AddressBookFetchV2(context: Context, params: ServerCommandEmailParams, usePostParams: Boolean) :
    ServerCommandBase<ServerCommandEmailParams, AddressBookFetchV2.Result>(context, params, null, usePostParams) {

    class Result(val contacts: List<Contact>?)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, Result>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result {
        try {
            val array = UserDataJson.body(resp.text).optJSONArray("contacts") ?: return Result(null)
            return Result((0 until array.length()).mapNotNull { array.optJSONObject(it) }.map {
                Contact().apply {
                    email = it.getString("email")
                    name = it.optString("first_name")
                    lastName = it.optString("last_name")
                    nick = it.optString("nick")
                    account = params.login
                    socials = ArrayList()
                }
            })
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
