/*
 * Declares the presenter contract the attachment preview plate relies on: eligibility, the view
 * model, the login the preview adapter uses, and the click and scroll callbacks.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches

import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.MailItem

interface AttachesPreviewListPlatePresenter {
    val login: String
    fun buildViewModel(message: MailItem<*>): AttachesPreviewViewModel
    fun supports(message: MailItem<*>): Boolean
    /**
     * Receives the horizontal scroll offset that the plate's listener reports for this message.
     */
    fun onScrollOffsetChanged(message: MailItem<*>, offset: Int)
    fun onAttachOpened(
        messageId: String,
        folderId: Long,
        attach: AttachInformation,
        pos: Int,
        totalCount: Int
    )

    fun onAttachClicked(
        messageId: String,
        folderId: Long,
        attach: AttachInformation,
        pos: Int,
        totalCount: Int
    )

    interface View
}
