/*
 * Forwards attachment-opening requests to an AttachNavigator. Subclasses decide how a message's
 * content is loaded before an attachment opens.
 */
package ru.pelraro.ui.webview

import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation

abstract class BaseOpenAttachDelegate(private val navigator: AttachNavigator) {

    fun openAttachById(content: MailMessageContent, targetAttachId: String, pos: Int) =
        navigator.openAttachById(content, targetAttachId, pos)

    fun openAttachInfo(content: MailMessageContent, targetAttach: AttachInformation, pos: Int) =
        navigator.openGallery(content, targetAttach, pos)

    fun goBack() = navigator.showUnknownError()

    /**
     * FragmentOpenAttachDelegate implements this by dispatching a content-load event through its
     * fragment.
     */
    abstract fun loadAttach(messageId: String, attachId: String, pos: Int)
}
