/*
 * Declares suspending create, update and delete operations on mailbox folders, plus removal by id
 * alone. Each returns a Result holding Unit on success or a CommonError.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.CommonError
import ru.pelraro.mailbox.cmd.Result

interface FoldersRepository {
    suspend fun createFolder(folder: MailBoxFolder): Result<Unit, CommonError>
    suspend fun updateFolder(folder: MailBoxFolder): Result<Unit, CommonError>
    suspend fun deleteFolder(folder: MailBoxFolder): Result<Unit, CommonError>
    suspend fun removeFolderById(folderId: Long): Result<Unit, CommonError>
}
