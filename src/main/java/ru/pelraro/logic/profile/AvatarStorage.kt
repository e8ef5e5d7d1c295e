package ru.pelraro.logic.profile

interface AvatarStorage {

    /**
     * Removes the temporary file the new avatar was uploaded from.
     */
    suspend fun removeTempFile(filePath: String)

    /**
     * Drops the cached avatar of this login, so the next load fetches the new one.
     */
    suspend fun clearAvatarInCache(login: String)
}
