/*
 * Profile operations: renaming yields a plain Result, while an avatar change reports progress
 * through a callback and returns a ChangeAvatarResult.
 */
package ru.pelraro.logic.profile

import ru.pelraro.data.cmd.server.ChangeAvatarCommand
import ru.pelraro.mailbox.cmd.Result

interface UserProfileManager {
    suspend fun changeName(login: String, firstName: String, lastName: String): Result<Unit, Unit>

    suspend fun changeAvatar(login: String, filePath: String, progress: (ChangeAvatarCommand.ProgressData) -> Unit): ChangeAvatarResult
}
