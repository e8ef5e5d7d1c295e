/*
 * Callbacks that open an attachment by its information or by id at a given position, and report
 * that loading finished.
 */
package ru.pelraro.ui.webview

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManagerProvider

interface AttachInfoLoadingListener: DataManagerProvider {
    fun openAttach(content: MailMessageContent, targetAttach: AttachInformation, pos: Int)

    fun openAttachById(content: MailMessageContent, targetAttachId: String, pos: Int)

    fun onLoadingFinished()
}
