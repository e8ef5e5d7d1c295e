/*
 * Lists the four outcomes a folder deletion can report: success, a missing folder, denied access,
 * or any other error.
 */
package ru.pelraro.ui.dialogs.deletefolderprogress.presentation.model

sealed class DeleteFolderProgressResult {
    object Success : DeleteFolderProgressResult()

    object FolderNotExistError : DeleteFolderProgressResult()

    object FolderAccessDeniedError : DeleteFolderProgressResult()

    object Error : DeleteFolderProgressResult()
}
