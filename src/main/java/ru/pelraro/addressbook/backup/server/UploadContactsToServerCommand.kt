package ru.pelraro.addressbook.backup.server

import android.content.Context
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase

/**
 * Uploads the address book backup of this device. With the post migration on, the parameters go
 * in the body instead of the url.
 */
@UrlPath(pathSegments = ["api", "v1", "contacts", "backup"])
class UploadContactsToServerCommand(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<UploadContactsToServerCommand.Params, Unit>(context, params, null, usePostParams) {

    class Params(
        @Param(name = "device_id", method = HttpMethod.POST) val deviceId: String?,
        contacts: List<ContactNwDto>,
        context: Context
    ) {
        @Param(name = "contacts", method = HttpMethod.POST)
        private val contactsJson: String = ContactsToJsonParser().toJsonArray(contacts).toString()
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
