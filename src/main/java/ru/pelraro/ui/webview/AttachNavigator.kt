/*
 * Opens a message's attachments in a gallery, by attachment information or by id, and shows an
 * unknown-error report.
 */
package ru.pelraro.ui.webview

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation

interface AttachNavigator {
    fun openGallery(content: MailMessageContent, targetAttach: AttachInformation, pos: Int)

    fun openAttachById(content: MailMessageContent, targetAttachId: String, pos: Int)

    fun showUnknownError()
}
