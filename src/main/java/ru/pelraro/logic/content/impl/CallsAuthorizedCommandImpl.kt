/*
 * A server command for calls that handles a no-auth status in one of two ways. If the calls auth
 * provider reports authorization, it queues an anonymous calls auth request and closes itself.
 * Otherwise it leaves handling to the base command.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.calls.CallsAuthProvider
import ru.pelraro.data.cmd.server.calls.CallsAnonymAuthRequest
import ru.pelraro.network.NetworkCommandStatus
import ru.pelraro.serverapi.AuthorizedCommandImpl

class CallsAuthorizedCommandImpl protected constructor() : AuthorizedCommandImpl(null, null, null) {

    /**
     * Must be assigned before onNoAuth runs, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authProvider: CallsAuthProvider

    override fun onNoAuth(status: NetworkCommandStatus.NO_AUTH<*>?) {
        if (authProvider.isAuthorized()) {
            // Authorize through the calls auth request before going on
            val parent = operation
            // The current operation is handed to the new request as its parent, together with this
            // command's context and login.
            addCommand(CallsAnonymAuthRequest(context, login, parent, authProvider))
            closeCommand()
        } else super.onNoAuth(status)
    }
}
