package ru.pelraro.addressbook.backup.server

import android.content.Context
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandBaseParams

/**
 * Uploads the address book backup of this device for the current account through a POST.
 */
@UrlPath(pathSegments = ["api", "v1", "contacts", "backup"])
class UploadContactsToServerCommand(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<UploadContactsToServerCommand.Params, Unit>(context, params, null, usePostParams) {

    class Params(
        @field:Param(name = "device_id", method = HttpMethod.POST) val deviceId: String?,
        contacts: List<ContactNwDto>,
        context: Context
    ) : ServerCommandBaseParams(MailboxContextUtil.createAccountInfoWithContext(
        CommonDataManager.getInstance(context).currentContext, context)) {
        @Param(name = "contacts", method = HttpMethod.POST)
        private val contactsJson: String = ContactsToJsonParser().toJsonArray(contacts).toString()
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
