/*
 * Lists the four outcomes of a folder rename, which RenameFolderProgress maps to status messages.
 */
package ru.pelraro.ui.dialogs.renamefolder.presentation

sealed class RenameFolderResult {
    object Success : RenameFolderResult()
    object ErrorFolderAccessDenied : RenameFolderResult()
    object ErrorFolderNotExist : RenameFolderResult()
    object Error : RenameFolderResult()
}
