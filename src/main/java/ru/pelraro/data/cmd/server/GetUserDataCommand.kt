package ru.pelraro.data.cmd.server

import android.accounts.Account
import android.content.Context
import org.json.JSONException
import ru.pelraro.auth.ActiveProfileManager
import ru.pelraro.auth.Authenticator
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.utils.PhoneUtils

/**
 * Loads the account's user data from the mail API and keeps the user type, the two-factor flag, the
 * phone and the names in the account's user data, where the features and the markdown parsers read them.
 */
@UrlPath(pathSegments = ["api", "v1", "user"])
open class GetUserDataCommand(context: Context, params: ServerCommandEmailParams) :
    ServerCommandBase<ServerCommandEmailParams, GetUserDataResult>(context, params) {

    class Params(mailboxContext: MailboxContext, profileManager: ActiveProfileManager) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, profileManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, GetUserDataResult>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): GetUserDataResult {
        try {
            val body = UserDataJson.body(resp.text)
            val account = Account(params.login, "com.fly.app.mail")
            val accountManager = Authenticator.getAccountManagerWrapper(context)
            if (body.has("user_type")) accountManager.setUserData(account, "account_key_user_type", body.optString("user_type"))
            if (body.has("two_factor_enabled")) accountManager.setUserData(account, "account_key_two_factor_enabled", body.optBoolean("two_factor_enabled").toString())
            if (body.has("phone")) accountManager.setUserData(account, "phone_number", PhoneUtils.toStoredFormat(body.optString("phone")))
            if (body.has("first_name")) accountManager.setUserData(account, "account_key_first_name", body.optString("first_name"))
            if (body.has("last_name")) accountManager.setUserData(account, "account_key_last_name", body.optString("last_name"))
            return GetUserDataResult(UserDataJson.isMetaThreadsEnabled(body), UserDataJson.metaThreadStates(body))
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
