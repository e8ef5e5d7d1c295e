package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Translates the text of a letter from one language to another.
 */
@UrlPath(pathSegments = ["api", "v1", "messages", "translate"])
class TranslateLetterCommand(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<TranslateLetterCommand.Params, TranslateLetterCommand.Result>(context, params, null, usePostParams) {

    class Params(
        @Param(name = "text", method = HttpMethod.POST) val text: String,
        @Param(name = "from", method = HttpMethod.POST) val fromLang: String,
        @Param(name = "to", method = HttpMethod.POST) val toLang: String,
        @Param(name = "is_plain", method = HttpMethod.POST) val isPlain: Boolean,
        @Param(name = "id", method = HttpMethod.POST) val messageId: String,
        accountInfo: AccountInfo,
        folderState: FolderState?
    ) : ServerCommandEmailParams(accountInfo, folderState)

    class Result(val translatedText: String?)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Result>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result =
        Result(UserDataJson.body(resp.text).optString("text").ifEmpty { null })
}
