/*
 * Declares an avatar upload from a local file for a login, with progress reporting. The upload's
 * own outcome is nested inside a transport-level ApiResult.
 */
package ru.pelraro.logic.profile

import ru.pelraro.data.cmd.server.ChangeAvatarCommand
import ru.pelraro.logic.content.ChangeAvatarError
import ru.pelraro.mailbox.cmd.ProgressListener
import ru.pelraro.mailbox.cmd.Result

interface AvatarApi {
    suspend fun changeAvatar(
        login: String,
        filePath: String,
        progressObserver: ProgressListener<ChangeAvatarCommand.ProgressData>
    ): ApiResult<Result<Unit, ChangeAvatarError>>
}
