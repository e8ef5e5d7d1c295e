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
 * Confirms the deletion of the account with the code the user received; subclasses read the
 * answer.
 */
@UrlPath(pathSegments = ["api", "v1", "user", "delete", "confirm"])
abstract class DeleteAccountConfirmCommand<P : DeleteAccountConfirmCommand.Params, R>(context: Context, params: P, usePostParams: Boolean) :
    PostServerRequest<P, R>(context, params, null, usePostParams) {

    open class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "reg_token", method = HttpMethod.POST) private val regTokenId: String,
        @Param(name = "code", method = HttpMethod.POST) private val code: String
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<P, R>.NetworkCommandBaseDelegate = TornadoDelegate()
}
