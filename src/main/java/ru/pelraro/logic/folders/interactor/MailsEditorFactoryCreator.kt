/*
 * Creates the mail editor factory for a selection. It asks the edit mode delegate for the selected
 * message ids, their folder ids and the newsletter flag, and passes the given folders through
 * unchanged.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.EditOperationContextImpl
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.ui.fragments.mailbox.EditModeDelegate

class MailsEditorFactoryCreator : EditorFactoryCreator {

    override fun createEditorFactory(
        items: List<MailListItem<*>>,
        messageIds: List<String>,
        folders: List<MailBoxFolder>,
        editModeDelegate: EditModeDelegate
    ): EditorFactory {
        // Each delegate query receives the same message ids and items.
        return  EditorFactory.MailsEditorFactory(
            editModeDelegate.getMessageIds(messageIds, items),
            folders,
            EditOperationContextImpl(
                editModeDelegate.getFolderIds(messageIds, items),
                editModeDelegate.hasNewsletter(messageIds, items),
                false
            )
        )
    }
}
