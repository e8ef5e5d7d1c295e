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
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Asks the server to send the confirmation code of a registration token again, to the given
 * phone.
 */
@UrlPath(pathSegments = ["api", "v1", "tokens", "send"])
class TokensSendCommand(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<TokensSendCommand.Params, TokenResult>(context, params, null, usePostParams) {

    enum class Target(val value: String) {
        DELETE_ACCOUNT("delete_account"),
        CHANGE_PHONE("change_phone")
    }

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "reg_token", method = HttpMethod.POST) val regTokenId: String,
        target: Target,
        @Param(name = "phone", method = HttpMethod.POST) val phone: String?
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    ) {
        @Param(name = "target", method = HttpMethod.POST)
        private val targetValue: String = target.value
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, TokenResult>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): TokenResult {
        val body = UserDataJson.body(resp.text)
        return TokenResult(body.optString("reg_token", params.regTokenId), params.phone.orEmpty(), body.optInt("code_length"), body.optInt("wait"))
    }
}
