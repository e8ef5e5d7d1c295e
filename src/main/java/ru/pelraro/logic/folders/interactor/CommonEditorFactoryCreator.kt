/*
 * Builds a common EditorFactory for the selected ids by having the edit mode delegate split the
 * list items into threads, message ids and thread ids and collect the selection's folder ids and
 * newsletter flag.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.EditOperationContextImpl
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.ui.fragments.mailbox.EditModeDelegate

class CommonEditorFactoryCreator : EditorFactoryCreator {
    override fun createEditorFactory(
        items: List<MailListItem<*>>,
        messageIds: List<String>,
        folders: List<MailBoxFolder>,
        editModeDelegate: EditModeDelegate,
    ): EditorFactory {
        val threads = editModeDelegate.filterItems(MetaThread::class.java, messageIds, items)
        val messages = editModeDelegate.filterIdsByClass(MailMessage::class.java, messageIds, items)
        val threadIds = editModeDelegate.getThreadIds(messageIds, items)
        // The context gets the delegate's folder ids and newsletter flag for the selection, while
        // the folders list passed in goes through unchanged.
        return EditorFactory.CommonEditorFactory(
            EditOperationContextImpl(
                editModeDelegate.getFolderIdsOfItems(messageIds, items),
                editModeDelegate.hasNewsletterItems(messageIds, items)),
            messages, threadIds, threads, folders)
    }
}
