package ru.pelraro.logic.profile

interface AvatarStorage {

    suspend fun saveAvatar(filePath: String)

    suspend fun deleteAvatar(login: String)
}
