/*
 * Holds whether the cloud can open a file; only that flag decides whether the command is shown.
 */
package ru.pelraro.ui.attachmentsgallery

data class OpenAttachmentInCloudInfo(
    private val canOpenFileInCloud: Boolean,
    val cloudIsAbleToOpenFile: Boolean
) {
    val shouldShowCommandForFile get() = cloudIsAbleToOpenFile
}
