/*
 * Closed set of mailbox actions, each carrying the EditorFactory used to apply it. Most also carry
 * an UndoStringProvider, and the three folder moves add a target folderId. Being sealed with
 * nested subclasses, a when over ActionDialog can cover all eight variants without an else.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.EditorFactory

sealed class ActionDialog {

    class MarkSpam(val editorFactory: EditorFactory, val undoStringProvider: UndoStringProvider) : ActionDialog()

    class MarkUnspam(val editorFactory: EditorFactory, val undoStringProvider: UndoStringProvider) : ActionDialog()

    /**
     * Holds the MarkOperation to run instead of an UndoStringProvider.
     */
    class MarkWithAgreement(val method: MarkOperation, val editorFactory: EditorFactory) : ActionDialog()

    class Delete(val editorFactory: EditorFactory, val undoStringProvider: UndoStringProvider) : ActionDialog()

    class MoveToFolder(
        val folderId: Long,
        val editorFactory: EditorFactory,
        val undoStringProvider: UndoStringProvider
    ) : ActionDialog()

    class MoveToTrash(
        val folderId: Long,
        val editorFactory: EditorFactory,
        val undoStringProvider: UndoStringProvider
    ) : ActionDialog()

    /**
     * Carries only the factory, with neither a folderId nor an UndoStringProvider.
     */
    class MoveToTrashWithMetathreads(val editorFactory: EditorFactory) : ActionDialog()

    class MoveToArchive(
        val folderId: Long,
        val editorFactory: EditorFactory,
        val undoStringProvider: UndoStringProvider
    ) : ActionDialog()
}
