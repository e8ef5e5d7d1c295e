/*
 * Applies profile edits for a login through remote APIs and keeps AvatarStorage in step. Each
 * method calls one API, turns its ApiResult into the caller's result type, and touches local
 * storage only on success, so error paths leave the cache and files unchanged.
 */
package ru.pelraro.logic.profile

import ru.pelraro.data.cmd.server.ChangeAvatarCommand
import ru.pelraro.logic.content.ChangeAvatarError
import ru.pelraro.mailbox.cmd.ProgressListener
import ru.pelraro.mailbox.cmd.Result

class UserProfileManagerImpl(
    private val avatarApi: AvatarApi,
    private val avatarStorage: AvatarStorage,
    private val userProfileApi: UserProfileApi
) : UserProfileManager {

    /**
     * Any ApiResult.Error, whatever its connected flag, collapses to a bare failure. On success
     * the cached avatar for the login is cleared before success is returned.
     */
    override suspend fun changeName(login: String, firstName: String, lastName: String): Result<Unit, Unit> {
        return when (val result = userProfileApi.changeName(login, firstName, lastName)) {
            is ApiResult.Error -> Result.failure()
            is ApiResult.Success -> {
                avatarStorage.clearAvatarInCache(login)
                Result.success()
            }
        }
    }

    override suspend fun changeAvatar(
        login: String,
        filePath: String,
        progress: (ChangeAvatarCommand.ProgressData) -> Unit
    ): ChangeAvatarResult {
        // Upload progress is relayed from the ProgressListener to the caller's lambda through
        // notifyProgress. For a transport error, connected = true gives UNKNOWN_ERROR and false
        // gives CONNECTION_ERROR.
        return when (val result = avatarApi.changeAvatar(login, filePath, ProgressListener {
            notifyProgress(progress, it)
        })) {
            is ApiResult.Error -> if (result.connected) ChangeAvatarResult.UNKNOWN_ERROR else ChangeAvatarResult.CONNECTION_ERROR
            is ApiResult.Success -> when (val data = result.data) {
                is Result.Failure -> when (data.error) {
                    // Server rejections map one-to-one by name onto ChangeAvatarResult. On every
                    // failure path the file at filePath is left in place.
                    ChangeAvatarError.AVATAR_FILE_SIZE_LIMIT_EXCEEDED -> ChangeAvatarResult.AVATAR_FILE_SIZE_LIMIT_EXCEEDED
                    ChangeAvatarError.AVATAR_IMAGE_SIZE_LIMIT_EXCEEDED -> ChangeAvatarResult.AVATAR_IMAGE_SIZE_LIMIT_EXCEEDED
                    ChangeAvatarError.PHOTO_TOO_SMALL -> ChangeAvatarResult.PHOTO_TOO_SMALL
                    ChangeAvatarError.UNKNOWN_FORMAT -> ChangeAvatarResult.UNKNOWN_FORMAT
                    ChangeAvatarError.UNKNOWN_ERROR -> ChangeAvatarResult.UNKNOWN_ERROR
                    ChangeAvatarError.NO_IMAGES_SEND -> ChangeAvatarResult.NO_IMAGES_SEND
                    // A failure that carries no error code is reported as UNKNOWN_ERROR.
                    null -> ChangeAvatarResult.UNKNOWN_ERROR
                }
                is Result.Success -> {
                    // Only after the server accepts the upload: the old cached avatar is dropped
                    // and the temporary upload file removed.
                    avatarStorage.clearAvatarInCache(login)
                    avatarStorage.removeTempFile(filePath)
                    ChangeAvatarResult.SUCCESS
                }
            }
        }
    }

    /**
     * Runs the callback on whatever thread the listener is invoked from, with no thread switch
     * here.
     */
    private fun notifyProgress(progress: (ChangeAvatarCommand.ProgressData) -> Unit, progressData: ChangeAvatarCommand.ProgressData) {
        progress.invoke(progressData)
    }
}
