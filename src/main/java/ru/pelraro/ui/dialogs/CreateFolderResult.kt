/*
 * Two singleton outcomes of folder creation: success or error.
 */
package ru.pelraro.ui.dialogs

sealed class CreateFolderResult {
    object Success : CreateFolderResult()
    object Error : CreateFolderResult()
}
