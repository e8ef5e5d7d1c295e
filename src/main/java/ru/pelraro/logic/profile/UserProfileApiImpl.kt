/*
 * Changes a user's name by running a server command inside the auth operation executor, whose
 * block scope provides the request arbiter used to send it.
 */
package ru.pelraro.logic.profile

import android.content.Context
import ru.pelraro.data.cmd.server.UserEditCommandFactory
import ru.pelraro.logic.content.MailboxContext

internal class UserProfileApiImpl(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    private val operationExecutor: AuthOperationExecutor,
) : UserProfileApi {

    override suspend fun changeName(login: String, firstName: String, lastName: String): ApiResult<Unit> =
        operationExecutor.execute {
            val status = UserEditCommandFactory(context, mailboxContext)
                .createChangeNameCommand(firstName, lastName)
                .execute(requestArbiter)
                .await()
                .successOrThrow()
            // With the Unit handler, success carries Unit, while no-auth statuses and timeouts
            // come back as their own results.
            status.asApiResult()
        }
}
