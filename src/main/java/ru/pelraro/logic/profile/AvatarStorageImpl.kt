/*
 * Runs avatar-related server commands through the request arbiter, suspending until each completes
 * and throwing if it does not succeed.
 */
package ru.pelraro.logic.profile

import android.content.Context
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.server.RemoveTempFile
import ru.pelraro.imageloader.ImageLoaderRepository

internal class AvatarStorageImpl(
    private val context: Context,
    private val requestArbiter: RequestArbiter,
    private val imageRepository: ImageLoaderRepository,
) : AvatarStorage {

    override suspend fun removeTempFile(filePath: String) {
        RemoveTempFile(filePath).execute(requestArbiter).await().successOrThrow()
    }

    override suspend fun clearAvatarInCache(login: String) {
        // The clear command is built from the avatar loader for this login and needs the Android
        // context.
        imageRepository.createAvatarLoader(login).createClearCommand(context).execute(requestArbiter).await().successOrThrow()
    }
}
