/*
 * Two outcomes of a folder-clean operation, reported to its dialog.
 */
package ru.pelraro.ui.dialogs.cleanfolder

sealed class CleanFolderResult {
    object Success : CleanFolderResult()
    object Error : CleanFolderResult()
}
