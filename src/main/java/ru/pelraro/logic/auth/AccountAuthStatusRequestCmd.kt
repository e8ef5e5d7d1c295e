/*
 * Resolves the sign-in method for several mailbox logins at once. The constructor queues one
 * PushAuthInfoRequest per profile and publishes a shared map as the group result. As each child
 * runs, onExecuteCommand writes that login's AccountAuthType into the map, so the result is
 * complete only after all children finish. An empty profile list gives an empty map.
 */
package ru.pelraro.logic.auth

import android.content.Context
import org.json.JSONException
import ru.pelraro.auth.request.AuthType
import ru.pelraro.auth.request.PushAuthInfoRequest
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.util.config.MigrateToPostUtils

class AccountAuthStatusRequestCmd(
    profileList: List<MailboxProfile>,
    context: Context
) : CommandGroup() {

    private val authTypes: MutableMap<String, AccountAuthType> = mutableMapOf()

    init {
        profileList.forEach { profile ->
            addCommand(
                PushAuthInfoRequest(
                    context,
                    PushAuthInfoRequest.Params(profile.login),
                    MigrateToPostUtils.isMigrationFlag10(context)
                )
            )
        }
        // The result is the live map itself, so entries that onExecuteCommand adds later show up
        // in it.
        result = authTypes
    }

    @Throws(JSONException::class)
    override fun <R : Any?> onExecuteCommand(
        command: Command<*, R>?,
        selector: ExecutorSelector?
    ): R? {
        val commandStatus = super.onExecuteCommand(command, selector)
        val login = (command as PushAuthInfoRequest).params.getLogin()
        // This default is written before the status check, so a failed or negative response still
        // leaves an entry. Duplicate logins keep the last answer.
        authTypes[login] = AccountAuthType.ACCOUNT_UNSUPPORTED
        if (NetworkCommand.statusOK(commandStatus)) {
            val result = (commandStatus as CommandStatus.OK<*>).data as PushAuthInfoRequest.Result
            if (result.isAccountFound() && result.isAuthAvailable()) {
                // Any auth type other than PASSWORD is reported as SMS.
                authTypes[login] = if (result.getAuthType() == AuthType.PASSWORD) AccountAuthType.PASSWORD else AccountAuthType.SMS
            }
        }
        return commandStatus
    }
}
