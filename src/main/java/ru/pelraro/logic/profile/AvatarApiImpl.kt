/*
 * Uploads a new avatar by running ChangeAvatarCommand inside AuthOperationExecutor. Auth handling
 * and connection errors are wrapped in ApiResult, while handleChangeAvatarResult turns the
 * command's own status into Result. Folder state and account info are rebuilt each time the block
 * runs, including retries.
 */
package ru.pelraro.logic.profile

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.data.cmd.server.ChangeAvatarCommand
import ru.pelraro.logic.content.ChangeAvatarError
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ProgressListener
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.util.config.MigrateToPostUtils

class AvatarApiImpl(
    private val context: Context,
    private val mailboxContext: MailboxContext,
    private val operationExecutor: AuthOperationExecutor,
    ) : AvatarApi {

    private fun handleChangeAvatarResult(status: CommandStatus<*>): Result<Unit, ChangeAvatarError> = when (status) {
        is CommandStatus.OK -> Result.Success(Unit)
        is CommandStatus.ERROR -> {
            // An ERROR whose data is not a ChangeAvatarError, and any status other than OK or
            // ERROR, both become UNKNOWN_ERROR.
            val commandError = status.data as? ChangeAvatarError
            if (commandError != null) Result.Failure(commandError)
            else Result.Failure(ChangeAvatarError.UNKNOWN_ERROR)
        }
        else -> Result.Failure(ChangeAvatarError.UNKNOWN_ERROR)
    }

    override suspend fun changeAvatar(
        login: String,
        filePath: String,
        progressObserver: ProgressListener<ChangeAvatarCommand.ProgressData>
    ): ApiResult<Result<Unit, ChangeAvatarError>> {
        // Inside this block, requestArbiter comes from the executor's Context receiver.
        return operationExecutor.execute {
            val folderState = MailboxContextUtil.toFolderState(mailboxContext)
            val accountInfo = AccountInfo(login, CommonDataManager.from(context))

            val status = ChangeAvatarCommand(
                context,
                ChangeAvatarCommand.Params(
                    filePath,
                    accountInfo,
                    folderState,
                ),
                progressObserver,
                MigrateToPostUtils.isMigrationFlag27(context),
            )
                .execute(requestArbiter)
                .await()
                .successOrThrow()

            // This is the block's return value. handleChangeAvatarResult makes the payload type
            // Result<Unit, ChangeAvatarError>.
            status.mapCommandStatus(
                handle = this@AvatarApiImpl::handleChangeAvatarResult
            )
        }
    }
}
