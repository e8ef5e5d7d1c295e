/*
 * Declares a single hook that builds an EditorFactory from the list items, the message ids, the
 * folders and the edit-mode delegate.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.ui.fragments.mailbox.EditModeDelegate

interface EditorFactoryCreator {
    fun createEditorFactory(items: List<MailListItem<*>>, messageIds: List<String>,
                            folders: List<MailBoxFolder>, editModeDelegate: EditModeDelegate): EditorFactory
}
