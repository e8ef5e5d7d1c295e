/*
 * Models quick actions on one search-result mail as serializable values, each subclass carrying
 * the mail id and, for some, the current folder id. start() hands the action to an
 * ActionTargetDialog added through a fragment transaction. execute() forwards the action to the
 * matching ActionLauncher dialog, together with a fresh editor factory and undo string provider.
 * Every subclass's companion adds its request code to the shared requestCodes set when that
 * subclass is first initialized.
 */
package ru.pelraro.ui.fragments.adapter

import androidx.fragment.app.FragmentManager
import java.io.Serializable
import ru.pelraro.logic.content.EditOperationContextImpl
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.ActionTargetDialog
import ru.pelraro.ui.fragments.mailbox.ActionLauncher
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider

sealed class SearchResultAction : Serializable {

    data class Spam (val mailId : String): SearchResultAction() {
        override fun execute(actionLauncher: ActionLauncher) = actionLauncher.showMarkSpamDialog(
            createEditorFactory(mailId), createUndoStringProvider()
        )

        companion object {
            // Adding a code that is already present leaves the set unchanged. The set holds codes
            // only for subclasses the JVM has already initialized, so a type that has never been
            // used contributes nothing yet.
            init {
                requestCodes.add(RequestCode.SPAM_MAIL.id())
            }
        }
    }

    data class UnSpam (val mailId : String): SearchResultAction() {
        override fun execute(actionLauncher: ActionLauncher) = actionLauncher.showNoSpamDialog(
            createEditorFactory(mailId), createUndoStringProvider()
        )

        companion object {
            init {
                requestCodes.add(RequestCode.UNSPAM_MAIL.id())
            }
        }
    }

    /**
     * Archive, MoveToTrash and MoveToFolder also pass folderId, the folder the mail is acted on
     * from, to their dialogs.
     */
    data class Archive (val mailId : String, val folderId : Long): SearchResultAction() {
        override fun execute(actionLauncher: ActionLauncher) = actionLauncher.showArchiveDialog(
            folderId, createEditorFactory(mailId), createUndoStringProvider()
        )

        companion object {
            init {
                requestCodes.add(RequestCode.ARCHIVE_MAIL.id())
            }
        }
    }

    /**
     * Delete opens the remove-from-trash dialog, while MoveToTrash opens the remove dialog; the
     * caller chooses between them by folder.
     */
    data class Delete (val mailId : String): SearchResultAction() {
        override fun execute(actionLauncher: ActionLauncher) = actionLauncher.showRemoveFromTrashDialog(
            createEditorFactory(mailId), createUndoStringProvider()
        )

        companion object {
            init {
                requestCodes.add(RequestCode.REMOVE_FROM_TRASH_MAIL.id())
            }
        }
    }

    data class MoveToTrash (val mailId : String, val folderId : Long): SearchResultAction() {
        override fun execute(actionLauncher: ActionLauncher) = actionLauncher.showRemoveDialog(
            folderId, createEditorFactory(mailId), createUndoStringProvider()
        )

        companion object {
            init {
                requestCodes.add(RequestCode.REMOVE_MAIL.id())
            }
        }
    }

    data class MoveToFolder (val mailId : String, val folderId : Long): SearchResultAction() {
        override fun execute(actionLauncher: ActionLauncher) = actionLauncher.showMoveToFolderDialog(
            folderId, createEditorFactory(mailId), createUndoStringProvider()
        )

        companion object {
            init {
                requestCodes.add(RequestCode.MOVE_MAIL.id())
            }
        }
    }

    abstract fun execute(actionLauncher: ActionLauncher)

    /**
     * Each call builds a new EditorFactory with its own EditOperationContextImpl, so executions
     * share no edit context.
     */
    protected fun createEditorFactory(mailId: String): EditorFactory =
        EditorFactory.MailsEditorFactory(mailId, EditOperationContextImpl())

    protected fun createUndoStringProvider(): UndoStringProvider = MailsUndoStringProvider(1)

    /**
     * commitAllowingStateLoss lets this run even after the host has saved its state, at the risk
     * that the dialog is dropped when state is restored.
     */
    fun start(fragmentManager: FragmentManager) {
        ActionTargetDialog.newInstance(this).also {
            fragmentManager.beginTransaction().add(it, "ExternalSearchActionTargetDialog").commitAllowingStateLoss()
        }
    }

    companion object {
        // Request codes registered by each action type when it is loaded
        val requestCodes = mutableSetOf<Int>()
    }
}
