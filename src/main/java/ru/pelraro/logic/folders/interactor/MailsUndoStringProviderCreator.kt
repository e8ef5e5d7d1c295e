/*
 * Creates an undo-string provider for mail items by handing the affected count directly to
 * MailsUndoStringProvider.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider

class MailsUndoStringProviderCreator : UndoStringProviderCreator {
    override fun createUndoStringProvider(count: Int): UndoStringProvider =
        MailsUndoStringProvider(count)
}
