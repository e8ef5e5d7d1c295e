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
 * Asks the server to send a confirmation code to a phone of the account: without a token to the
 * account's own phone, with the token its confirmation gave to the new phone. The answer is the
 * token the code confirms, the code's length and the seconds to wait before a call may be asked.
 */
@UrlPath(pathSegments = ["api", "v1", "user", "phone", "change"])
class ChangePhoneCommand(context: Context, params: Params) :
    ServerCommandBase<ChangePhoneCommand.Params, TokenResult>(context, params, true) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "reg_token", method = HttpMethod.POST) val regTokenCheck: String?,
        @Param(name = "phone", method = HttpMethod.POST) val phone: String?
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, TokenResult>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): TokenResult {
        try {
            val body = UserDataJson.body(resp.text)
            return TokenResult(body.getString("reg_token"), params.phone.orEmpty(), body.optInt("code_length"), body.optInt("wait"))
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
