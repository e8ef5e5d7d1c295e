package ru.pelraro.data.cmd.server

import android.content.Context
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
 * Confirms a phone of the account with the code sent to it. For the account's own phone the
 * answer is the token that lets a new phone be asked for; for a new phone the server makes it the
 * account's phone and answers it.
 */
@UrlPath(pathSegments = ["api", "v1", "user", "phone", "confirm"])
class ConfirmPhoneCommand(context: Context, params: Params) :
    ServerCommandBase<ConfirmPhoneCommand.Params, TokenResult>(context, params, true) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "reg_token", method = HttpMethod.POST) val regToken: String,
        @Param(name = "code", method = HttpMethod.POST) val code: String
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, TokenResult>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): TokenResult {
        val body = UserDataJson.body(resp.text)
        return TokenResult(body.optString("reg_token"), body.optString("phone"), 0)
    }
}
